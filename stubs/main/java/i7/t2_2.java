// Stand-in for the Google Mobile Ads initialization-complete listener.
package i7;

public class t2_2
{
    public final u2_2 mobileAds;

    public t2_2(u2_2 mobileAds)
    {
        this.mobileAds = mobileAds;
    }

    public void a()
    {
        synchronized (mobileAds.a)
        {
            mobileAds.c = false;
            mobileAds.d = true;
        }
    }
}
