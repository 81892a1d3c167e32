// Stand-in for Google Mobile Ads internal executor-choice flags (both off: initialize on the calling thread).
package com.google.android.gms.internal.ads;

public class zzbet
{
    public static final zzbet zza = new zzbet(Boolean.FALSE);
    public static final zzbet zzb = new zzbet(Boolean.FALSE);
    public final Object value;

    public zzbet(Object value)
    {
        this.value = value;
    }

    public Object zze()
    {
        return value;
    }
}
