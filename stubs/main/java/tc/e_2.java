// Stand-in for Firebase Remote Config's ConfigCacheClient: a config container in memory, backed by its file.
package tc;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class e_2 {
    public final Executor a;
    public final k_2 b;
    /** The cached container; null until first read or written. */
    public Task<f_2> c;

    public e_2(Executor executor, k_2 storage) {
        a = executor;
        b = storage;
    }

    /** put: writes the container to the file, then serves it from memory. */
    public Task<f_2> c(f_2 container) {
        return Tasks.call(a, () -> {
            b.c(container);
            synchronized (this) {
                c = Tasks.forResult(container);
            }
            return container;
        });
    }

    /** get: the cached container, read from the file on first use (null when there is none). */
    public synchronized Task<f_2> b() {
        if (c == null || (c.isComplete() && !c.isSuccessful())) {
            c = Tasks.call(a, b::b);
        }
        return c;
    }

    /** getBlocking: the container now, or null. */
    public f_2 a() {
        synchronized (this) {
            if (c != null && c.isComplete() && c.isSuccessful()) {
                return c.getResult();
            }
        }
        try {
            return b.b();
        } catch (Exception e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }
}
