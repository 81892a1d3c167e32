// Stand-in for FirebaseRemoteConfig: fetches from the app's remote_config_url, activates, answers from the
// activated values, else the defaults, else "".
package sc;

import android.content.Context;

import app.callbacks.MultiCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;
import com.google.firebase.remoteconfig.internal.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tc.e_2;
import tc.k_2;

public final class f_2 {
    public final Context a;
    /** A/B testing; none in this app. */
    public final ab.b_2 b;
    public final Executor c;
    /** Fetched, activated and default configs. */
    public final e_2 d;
    public final e_2 e;
    public final e_2 f;
    public final b_2 g;

    public f_2(Context context) {
        a = context;
        b = null;
        c = Executors.newSingleThreadExecutor();
        d = new e_2(c, new k_2(context, "frc_firebase_fetch.json"));
        e = new e_2(c, new k_2(context, "frc_firebase_activate.json"));
        f = new e_2(c, new k_2(context, "frc_firebase_defaults.json"));
        g = new b_2(context, c, d, new c_2(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE)));
    }

    /** fetchAndActivate: TRUE when fetched values became the active ones; fails when the fetch fails. */
    @SuppressWarnings("unchecked")
    public Task<Boolean> a() {
        return g.a().onSuccessTask(c, unused -> d.b().continueWithTask(c, fetched -> {
            if (!fetched.isSuccessful() || fetched.getResult() == null) {
                return Tasks.forResult(false);
            }
            // Stores any present fetched config as the active one, unlike Firebase, which answers
            // false without activating when the fetched config is no newer than the active one.
            return (Task<Boolean>) e.c(fetched.getResult()).continueWith(c, new MultiCallback(this, 0));
        }));
    }

    /** getString. */
    public String b(String key) {
        for (e_2 cache : new e_2[]{e, f}) {
            tc.f_2 container = cache.a();
            if (container != null && container.b.has(key)) {
                return container.b.optString(key);
            }
        }
        return "";
    }

    /** The experiments as maps of their fields. */
    public static ArrayList<Map<String, String>> d(JSONArray experiments) throws JSONException {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
