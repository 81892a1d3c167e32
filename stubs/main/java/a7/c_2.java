// Stand-in for the Google Mobile Ads AdListener (banner events).
package a7;

public abstract class c_2
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(l_2 error)
    {
    }
}
