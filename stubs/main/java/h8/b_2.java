// Stand-in for the Google Play services ApiException.
package h8;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception
{
    public final Status status;

    public b_2(Status status)
    {
        super(status.statusCode + ": ");
        this.status = status;
    }
}
