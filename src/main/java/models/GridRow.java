package models;

/**
 * One price row: prices per 20 kg as decimal text, the date as "yyyy-MM-dd". Rows sort by Name.
 */
public final class GridRow implements Comparable<GridRow> {
    public String Name;
    public String MinVal;
    public String MaxVal;
    public String DateVal;

    @Override
    public int compareTo(GridRow other) {
        return Name.compareTo(other.Name);
    }
}
