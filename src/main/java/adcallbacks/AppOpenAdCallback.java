package adcallbacks;

import a7.k_2;

import wellarel.in.neemuch_mandi.Admob.AppOpenAdsManager;

/**
 * Tracks an app-open ad on screen; once it closes the ad is dropped and the next one requested.
 */
public final class AppOpenAdCallback extends k_2
{
    public final AppOpenAdsManager manager;

    public AppOpenAdCallback(AppOpenAdsManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        AppOpenAdsManager.isShowingAd = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        manager.appOpenAd = null;
        AppOpenAdsManager.isShowingAd = false;
        manager.loadAd();
    }
}
