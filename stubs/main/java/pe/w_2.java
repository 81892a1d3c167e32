// Stand-in for the Google Play services ApiExceptionUtil.
package pe;

import com.google.android.gms.common.api.Status;

import h8.b_2;

public class w_2
{
    /** fromStatus */
    public static b_2 m(Status status)
    {
        return new b_2(status);
    }
}
