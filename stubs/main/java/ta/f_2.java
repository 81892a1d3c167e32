// Stand-in for the Play In-App Review ReviewManager.
package ta;

import android.os.Handler;
import android.os.Looper;

public class f_2
{
    public final i_2 a;
    public final Handler b;

    public f_2(i_2 reviewService)
    {
        this.a = reviewService;
        this.b = new Handler(Looper.getMainLooper());
    }
}
