// Stand-in for the Google Mobile Ads LoadAdError.
package a7;

public class l_2
{
    public final int code;
    public final String message;

    public l_2(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}
