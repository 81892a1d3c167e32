// Stand-in for the Google Mobile Ads second-executor initialization task (the same work as r2_2).
package i7;

import android.content.Context;

public class s2_2 extends r2_2
{
    public s2_2(u2_2 mobileAds, Context context)
    {
        super(mobileAds, context);
    }
}
