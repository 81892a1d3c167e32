package adcallbacks;

import a7.k_2;

import android.app.Activity;

import grid.FormatUtils;

import wellarel.in.neemuch_mandi.Admob.MainApp;

/**
 * After an interstitial closes: drops the used ad, requests the next one and, when the ad was
 * shown for a back press, completes that back press.
 */
public final class InterstitialCallback extends k_2
{
    public final MainApp app;
    public final boolean isBackPressed;
    public final Activity activity;

    public InterstitialCallback(MainApp app, boolean isBackPressed, Activity activity)
    {
        this.app = app;
        this.isBackPressed = isBackPressed;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        app.interstitialAd = null;
        app.loadInterstitial();
        if (isBackPressed)
        {
            // The re-sent press is marked as handled so it is not counted again.
            FormatUtils.backPressHandled = true;
            activity.onBackPressed();
        }
    }
}
