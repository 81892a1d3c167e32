// Stand-in for the Play In-App Update AppUpdateInfo.
package oa;

import android.app.PendingIntent;

public class a_2
{
    /** Update availability: 1 none, 2 available, 3 an immediate update in progress. */
    public final int a;
    /** Install status: 11 downloaded. */
    public final int b;
    public final PendingIntent updateIntent;

    public a_2(int availability, int installStatus, PendingIntent updateIntent)
    {
        this.a = availability;
        this.b = installStatus;
        this.updateIntent = updateIntent;
    }

    /** The intent that starts an update of the given type, or null when that type is not allowed. */
    public PendingIntent a(c_2 options)
    {
        return a == 2 || (a == 3 && options.type == 1) ? updateIntent : null;
    }
}
