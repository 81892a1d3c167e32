package models;

/**
 * Body of the grid request. Category 0 asks for a market yard's crops, 1 for a crop (and variety)
 * across market yards, 2 for a market yard opened from its district.
 */
public final class GridQuery {
    public String Name;
    public String Variety;
    public int Category;
    // "yyyy-MM-dd"
    public String Arrival_Date;
    public String Language;
    public String State;
}
