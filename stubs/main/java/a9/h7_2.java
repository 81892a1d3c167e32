// Stand-in for the Play In-App Update component's context module.
package a9;

import android.content.Context;

public class h7_2
{
    public final Context a;

    public h7_2(Context context)
    {
        this.a = context;
    }
}
