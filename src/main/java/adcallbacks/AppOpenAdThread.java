package adcallbacks;

import android.os.Handler;
import android.os.Looper;

import wellarel.in.neemuch_mandi.Admob.AppOpenAdsManager;

/**
 * Splash case: waits a moment off the main thread, so the splash screen can hand over to the home
 * screen, then shows the held app-open ad on the main thread over the current activity.
 */
public final class AppOpenAdThread extends Thread
{
    public final AppOpenAdsManager manager;

    public AppOpenAdThread(AppOpenAdsManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                // The ad may have been shown or dropped meanwhile.
                if (AppOpenAdsManager.isShowingAd || manager.appOpenAd == null)
                    return;
                manager.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(manager));
                manager.appOpenAd.show(manager.currentActivity);
            }
        });
    }
}
