// Stand-in for FirebaseApp: the process's default app and its component registry (remote config only).
package za;

import android.content.Context;

import java.util.HashMap;

import sc.m_2;

public final class f_2 {
    public static f_2 k;
    public final Context a;
    public final HashMap<Class<?>, Object> l = new HashMap<>();

    public f_2(Context context) {
        a = context.getApplicationContext();
        l.put(m_2.class, new m_2(a));
    }

    /** initializeApp: makes the default app of this process (FirebaseInitProvider calls it at start). */
    public static synchronized f_2 e(Context context) {
        k = new f_2(context);
        return k;
    }

    /** getInstance: the default app. */
    public static synchronized f_2 d() {
        if (k == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return k;
    }

    /** get: the component registered for that type. */
    public <T> T b(Class<T> type) {
        return type.cast(l.get(type));
    }

    /** isDataCollectionDefaultEnabled: on, as when the manifest does not turn it off. */
    public boolean j() {
        return true;
    }
}
