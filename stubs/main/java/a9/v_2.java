// Stand-in for Firebase Crashlytics' Logger: writes to the Android log under its tag.
package a9;

import android.util.Log;

public final class v_2 {
    public static final v_2 n = new v_2("FirebaseCrashlytics");
    public final String a;

    public v_2(String tag) {
        a = tag;
    }

    /** d: a debug message. */
    public void k(String message) {
        Log.d(a, message);
    }

    /** w: a warning, with its cause when there is one. */
    public void x(String message, Throwable cause) {
        Log.w(a, message, cause);
    }
}
