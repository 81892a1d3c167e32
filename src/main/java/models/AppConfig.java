package models;

/**
 * App settings from the APP_CONFIG remote-config JSON: rating prompt interval, update version
 * codes, the first date with price data ("yyyy-MM-dd") and the drawer links.
 */
public final class AppConfig {
    public int PlayStoreRatingPopupCnt = 0;
    public int SoftUpdateVersionCode = 0;
    public int HardUpdateVersionCode = 0;
    public String PreviousDataDate;
    public String Website_Link;
    public String Privacy_Link;
    public String Terms_Link;
    // The text shared by the drawer's Share item
    public String Share_Link;
    public String Rate_Link;
}
