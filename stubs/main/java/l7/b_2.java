// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback.
package l7;

import a7.l_2;

public abstract class b_2
{
    public void onAdLoaded(a_2 interstitialAd)
    {
    }

    public void onAdFailedToLoad(l_2 loadAdError)
    {
    }
}
