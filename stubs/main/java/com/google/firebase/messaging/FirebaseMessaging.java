// Stand-in for FirebaseMessaging: only its app and its auto-init setting; no messaging service.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

public final class FirebaseMessaging {
    public final za.f_2 a;
    public final a_2 g;

    public FirebaseMessaging(za.f_2 app) {
        a = app;
        g = new a_2(this);
    }

    /** AutoInit: c is the explicit auto-init setting, null when none was stored. */
    public static final class a_2 {
        public final FirebaseMessaging this$0;
        public boolean b;
        public Boolean c;

        public a_2(FirebaseMessaging owner) {
            this$0 = owner;
        }

        /** initialize: reads the stored setting once. */
        public synchronized void a() {
            if (!b) {
                SharedPreferences preferences = this$0.a.a.getSharedPreferences("com.google.firebase.messaging", 0);
                c = preferences.contains("auto_init") ? Boolean.valueOf(preferences.getBoolean("auto_init", false)) : null;
                b = true;
            }
        }
    }
}
