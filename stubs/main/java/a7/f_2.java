// Stand-in for the Google Mobile Ads AdRequest and its Builder; plain value, no ad service.
package a7;

public class f_2
{
    public f_2(a_2 builder)
    {
    }

    public static class a_2
    {
    }
}
