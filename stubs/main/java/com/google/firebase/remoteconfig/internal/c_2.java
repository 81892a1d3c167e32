// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings and last fetch status in preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class c_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public c_2(SharedPreferences preferences) {
        a = preferences;
    }
}
