/*
 * A crop name paired with its variety text, as market data lists them.
 */
package model;

public final class CommodityItem {
    public String Name;
    public String Variety;
}
