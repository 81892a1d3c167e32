package adcallbacks;

import a7.c_2;

import android.view.View;

import wellarel.in.neemuch_mandi.Admob.MainApp;

/**
 * Shows the price grid banner once it has loaded.
 */
public final class GridBannerListener extends c_2
{
    public final MainApp app;

    public GridBannerListener(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final void onAdLoaded()
    {
        app.gridBanner.setVisibility(View.VISIBLE);
    }
}
