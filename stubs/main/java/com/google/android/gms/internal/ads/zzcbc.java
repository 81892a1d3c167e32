// Stand-in for the Google Mobile Ads internal executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class zzcbc
{
    public static final Executor zza = Executors.newCachedThreadPool();
    public static final Executor zzb = zza;
}
