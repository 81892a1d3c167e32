// Stand-in for the Google Play services ApiExceptionUtil.
package pe;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class w_2
{
    /** fromStatus */
    public static ApiException m(Status status)
    {
        return new ApiException(status);
    }
}
