// Stand-in for Firebase Remote Config's RemoteConfigComponent: holds the default FirebaseRemoteConfig.
package sc;

import android.content.Context;

public final class m_2 {
    public final Context a;
    public f_2 b;

    public m_2(Context context) {
        a = context;
    }

    /** getDefault: the default remote config, made on first use. */
    public synchronized f_2 c() {
        if (b == null) {
            b = new f_2(a);
        }
        return b;
    }
}
