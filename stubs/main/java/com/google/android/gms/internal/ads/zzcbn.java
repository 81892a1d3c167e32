// Stand-in for the Google Mobile Ads internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcbn
{
    public static void zze(String message)
    {
        Log.i("Ads", message);
    }

    public static void zzk(String message, Throwable error)
    {
        Log.w("Ads", message, error);
    }
}
