// Stand-in for the Google Mobile Ads FullScreenContentCallback.
package a7;

public abstract class k_2
{
    public void onAdShowedFullScreenContent()
    {
    }

    public void onAdDismissedFullScreenContent()
    {
    }
}
