// Stand-in for the Google Mobile Ads banner view (AdView); plain placeholder, no ad service.
package a7;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h_2 extends FrameLayout
{
    public g adSize = g.h;
    public String adUnitId;
    public c_2 adListener;

    public h_2(Context context)
    {
        super(context);
    }

    public void setAdSize(g adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener)
    {
        this.adListener = adListener;
    }

    /** loadAd: any non-empty unit id "loads" a small grey box reading "Ad"; reported on the main looper. */
    public void a(f_2 request)
    {
        // Unlike the real AdView, which requests an ad over the network, this stub only draws a
        // grey box sized from adSize on the next main-looper pass.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.isEmpty(adUnitId))
                {
                    if (adListener != null)
                        adListener.onAdFailedToLoad(new l_2(1, "Invalid ad unit id"));
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView box = new TextView(getContext());
                box.setText("Ad");
                box.setGravity(Gravity.CENTER);
                box.setTextColor(Color.DKGRAY);
                box.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(box, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density), Gravity.CENTER));
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }
}
