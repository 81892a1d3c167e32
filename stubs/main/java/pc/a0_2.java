// Stand-in for Firebase Messaging's SharedPreferencesQueue: a queue of strings saved in preferences.
package pc;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class a0_2 {
    public final SharedPreferences a;
    public final String b;
    /** The separator between items as saved. */
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();
    public final Executor e;

    public a0_2(SharedPreferences preferences, String queueName, String separator, Executor executor) {
        a = preferences;
        b = queueName;
        c = separator;
        e = executor;
    }

    /** syncState: saves the queue. */
    public void a() {
        synchronized (d) {
            a.edit().putString(b, TextUtils.join(c, d)).commit();
        }
    }
}
