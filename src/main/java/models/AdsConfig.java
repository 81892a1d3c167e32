package models;

/**
 * Ad settings from the ADMOB_ADS remote-config JSON: the ad unit ids and, for each counted action,
 * every how many times an interstitial is shown (0 turns that counter off).
 */
public final class AdsConfig {
    public boolean IsAdsVisible = false;
    public String App_Open;
    public String Home_Banner;
    public String Grid_Banner;
    public String Interstitial_Ad;
    public int Home_Refresh_Count = 0;
    public int Grid_Refresh_Count = 0;
    public int Grid_Back_Count = 0;
    public int Grid_Yesterday_Count = 0;
    public int Grid_Previous_Count = 0;
    public int WebView_Refresh_Count = 0;
    public int WebView_Back_Count = 0;
}
