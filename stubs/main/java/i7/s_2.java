// Stand-in for the Google Mobile Ads client flag registry (s_2.d.c reads a flag's value).
package i7;

import com.google.android.gms.internal.ads.zzbdc;

public class s_2
{
    public static final s_2 d = new s_2();
    public final Flags c = new Flags();

    public static class Flags
    {
        public Object zza(zzbdc flag)
        {
            return flag.value;
        }
    }
}
