/*
 * Loads one full-screen ad ahead of time and shows it when the app process comes to the
 * foreground. It registers for per-activity callbacks, which keep currentActivity pointing at the
 * latest started or resumed activity. It also registers for process lifecycle events, whose
 * ON_START runs onStart. An ad is shown only while isAdAvailable holds; otherwise onStart begins a
 * fresh load so that the next foreground can use it.
 */
package wellarel.in.neemuch_mandi.Admob;

import a7.f_2;
import a7.l_2;

import adcallbacks.AppOpenAdCallback;
import adcallbacks.AppOpenAdThread;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c7.a_2;

import wellarel.in.neemuch_mandi.Activities.SplashActivity;
import wellarel.in.neemuch_mandi.Activities.WebSplashActivity;

import java.util.Date;

public class AppOpenAdsManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{
    /**
     * Static and only read here; nothing in this class sets it.
     */
    public static boolean isShowingAd = false;
    public final MainApp app;
    public final String adUnitId;
    public Activity currentActivity;
    @Nullable
    public a_2 appOpenAd = null;
    public long loadTime = 0L;

    public AppOpenAdsManager(@NonNull MainApp app, String adUnitId)
    {
        this.app = app;
        this.adUnitId = adUnitId;
        app.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle to show the ad when the app comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd()
    {
        // Returns early so that a still-fresh ad is not replaced by a second request.
        if (isAdAvailable())
            return;

        f_2 request = new f_2(new f_2.a_2());
        a_2.load(app, adUnitId, request, 1, new a_2.a_3()
        {
            @Override
            public void onAdLoaded(@NonNull a_2 ad)
            {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            // A failed load leaves appOpenAd as it was, and the next ON_START that finds no usable
            // ad calls loadAd again.
            @Override
            public void onAdFailedToLoad(l_2 adError)
            {
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {
        if (!isShowingAd && isAdAvailable())
        {
            // On either splash screen the ad goes to AppOpenAdThread instead of being shown here.
            if (currentActivity != null && (currentActivity instanceof SplashActivity || currentActivity instanceof WebSplashActivity))
            {
                new AppOpenAdThread(this).start();
            }
            else
            {
                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(this);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }
        }
        else
        {
            loadAd();
        }
    }

    /**
     * Example: an ad loaded at time T is usable until T + 599999 ms; from T + 600000 on, onStart
     * requests a new one.
     */
    public final boolean isAdAvailable()
    {
        // A loaded ad is considered usable for ten minutes
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 600000L;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle)
    {

    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity)
    {
        // Both started and resumed update it, so it tracks the activity most recently brought
        // forward.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity)
    {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity)
    {

    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity)
    {

    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
    {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity)
    {
        currentActivity = null;
    }
}
