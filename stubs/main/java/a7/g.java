// Stand-in for the Google Mobile Ads AdSize; width and height in dp.
package a7;

public class g
{
    public static final g h = new g(320, 50);
    public final int width;
    public final int height;

    public g(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
