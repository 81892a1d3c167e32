// Stand-in for the Play In-App Review service (a present Play Store: the connection is always there).
package ta;

import android.content.Context;

import ua.g;
import ua.q_2;

public class i_2
{
    public static final g c = new g("ReviewService");
    public final Context context;
    public final q_2 a;
    public final String b;

    public i_2(Context context)
    {
        this.context = context;
        this.b = context.getPackageName();
        this.a = new q_2(c);
    }
}
