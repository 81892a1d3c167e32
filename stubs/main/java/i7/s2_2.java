// Stand-in for the Google Mobile Ads second-executor initialization task.
package i7;

import android.content.Context;

public class s2_2 implements Runnable
{
    public final u2_2 mobileAds;
    public final Context context;

    public s2_2(u2_2 mobileAds, Context context)
    {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run()
    {
        synchronized (mobileAds.e)
        {
            mobileAds.d(context);
        }
    }
}
