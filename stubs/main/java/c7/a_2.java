// Stand-in for the Google Mobile Ads AppOpenAd and its load callback; loads for any non-empty unit id, shows nothing.
package c7;

import a7.f_2;
import a7.k_2;
import a7.l_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class a_2
{
    public k_2 callback;

    public static void load(Context context, final String adUnitId, f_2 request, int orientation, final a_3 loadCallback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.isEmpty(adUnitId))
                    loadCallback.onAdFailedToLoad(new l_2(1, "Invalid ad unit id"));
                else
                    loadCallback.onAdLoaded(new a_2());
            }
        });
    }

    public void setFullScreenContentCallback(k_2 callback)
    {
        this.callback = callback;
    }

    /** The ad "opens" and is closed at once: shown then dismissed, on the main looper. */
    public void show(Activity activity)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    public abstract static class a_3
    {
        public void onAdLoaded(a_2 appOpenAd)
        {
        }

        public void onAdFailedToLoad(l_2 loadAdError)
        {
        }
    }
}
