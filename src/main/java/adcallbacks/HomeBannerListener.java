package adcallbacks;

import a7.c_2;

import android.view.View;

import wellarel.in.neemuch_mandi.Admob.MainApp;

/**
 * Shows the home banner once it has loaded, unless home banners are suppressed.
 */
public final class HomeBannerListener extends c_2
{
    public final MainApp app;

    public HomeBannerListener(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final void onAdLoaded()
    {
        if (!app.bannersSuppressed)
            app.homeBanner.setVisibility(View.VISIBLE);
    }
}
