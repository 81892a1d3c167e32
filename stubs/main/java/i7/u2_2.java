// Stand-in for the Google Mobile Ads initialization singleton (MobileAds' settings holder); no ad service.
package i7;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbpo;

public class u2_2
{
    private static u2_2 instance;

    /** Lock for the initializing / initialized flags c and d. */
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    /** Lock for the initialization steps. */
    public final Object e = new Object();
    public SettingManager f;
    /** Request configuration. */
    public final Object g = new Object();

    public static synchronized u2_2 b()
    {
        if (instance == null)
            instance = new u2_2();
        return instance;
    }

    /** Creates the settings manager once. */
    public void a(Context context)
    {
        if (f == null)
            f = new SettingManager();
    }

    /** Initializes on the calling thread; the registered listener marks the SDK initialized. */
    public void d(Context context)
    {
        if (f != null && f.listener != null)
            f.listener.a();
    }

    public static class SettingManager
    {
        public t2_2 listener;

        public void zzs(t2_2 listener) throws RemoteException
        {
            this.listener = listener;
        }

        public void zzo(zzbpo adapterCreator) throws RemoteException
        {
        }
    }
}
