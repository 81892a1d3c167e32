// Stand-in for Firebase Remote Config's setConfigSettings step: stores the settings in the config metadata.
package sc;

import com.google.firebase.remoteconfig.internal.c_2;

import java.util.concurrent.Callable;

public final class d_2 implements Callable<Void> {
    public final f_2 a;
    public final k_2 b;

    public d_2(f_2 remoteConfig, k_2 settings) {
        a = remoteConfig;
        b = settings;
    }

    @Override
    public Void call() {
        c_2 metadata = a.g.g;
        synchronized (metadata.b) {
            metadata.a.edit().putLong("minimum_fetch_interval_in_seconds", b.a).commit();
        }
        return null;
    }
}
