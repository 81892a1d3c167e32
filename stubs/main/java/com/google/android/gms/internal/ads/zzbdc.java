// Stand-in for a Google Mobile Ads internal flag (zzks: initialize on a background thread, off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbdc
{
    public static final zzbdc zzks = new zzbdc(Boolean.FALSE);
    public final Object value;

    public zzbdc(Object value)
    {
        this.value = value;
    }

    /** Loads the flags for the context; the stand-in flags are fixed. */
    public static void zza(Context context)
    {
    }
}
