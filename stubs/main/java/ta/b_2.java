// Stand-in for the Play In-App Review ReviewInfo.
package ta;

import android.app.PendingIntent;

public class b_2
{
    public final PendingIntent confirmationIntent;
    public final boolean isNoOp;

    public b_2(PendingIntent confirmationIntent, boolean isNoOp)
    {
        this.confirmationIntent = confirmationIntent;
        this.isNoOp = isNoOp;
    }

    public PendingIntent a()
    {
        return confirmationIntent;
    }

    public boolean c()
    {
        return isNoOp;
    }
}
