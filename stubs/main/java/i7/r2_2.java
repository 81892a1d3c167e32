// Stand-in for the Google Mobile Ads background-thread initialization task.
package i7;

import android.content.Context;

public class r2_2 implements Runnable
{
    public final u2_2 mobileAds;
    public final Context context;

    public r2_2(u2_2 mobileAds, Context context)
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
