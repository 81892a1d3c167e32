// Stand-in for the Google Mobile Ads AppOpenAd and its load callback; loads for any non-empty unit id and shows as the interstitial stand-in does.
package c7;

import a7.f_2;
import a7.l_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class a_2 extends l7.a_2
{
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
