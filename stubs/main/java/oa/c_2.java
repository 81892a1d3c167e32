// Stand-in for the Play In-App Update AppUpdateOptions (type 0 flexible, 1 immediate).
package oa;

public class c_2
{
    public final int type;

    public c_2(int type)
    {
        this.type = type;
    }

    public static c_2 c(int type)
    {
        return new c_2(type);
    }
}
