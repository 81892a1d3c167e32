// Stand-in for Firebase Remote Config's ConfigFetchHandler: GETs the app's remote_config_url into the fetched cache.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import app.callbacks.DocumentWriter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tc.e_2;
import tc.f_2;

public final class b_2 {
    public final Context a;
    public final Executor b;
    /** The fetched (not yet activated) configs. */
    public final e_2 c;
    public final c_2 g;

    public b_2(Context context, Executor executor, e_2 fetchedCache, c_2 metadata) {
        a = context;
        b = executor;
        c = fetchedCache;
        g = metadata;
    }

    /**
     * fetch: downloads the values unless the last successful fetch is younger than the minimum
     * interval; the outcome is recorded in the metadata. Fails when the download fails.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> a() {
        Date now = new Date();
        return Tasks.call(b, () -> {
            long last = g.a.getLong("last_fetch_time_in_millis", -1L);
            return last >= 0 && now.getTime() - last < g.a.getLong("minimum_fetch_interval_in_seconds", 43200L) * 1000L;
        }).onSuccessTask(b, fresh -> {
            if (fresh) {
                return Tasks.forResult(null);
            }
            Task<f_2> fetched = Tasks.call(b, () -> b(now)).continueWithTask(b, new DocumentWriter(this, now));
            return fetched.onSuccessTask(b, container -> c.c(container)).onSuccessTask(b, container -> Tasks.forResult((Void) null));
        });
    }

    /** Downloads the config values (a JSON object of strings). */
    public f_2 b(Date now) throws IOException, JSONException {
        int id = a.getResources().getIdentifier("remote_config_url", "string", a.getPackageName());
        HttpURLConnection connection = (HttpURLConnection) new URL(a.getString(id)).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
            }
            return new f_2(new JSONObject(body.toString("UTF-8")), now, new JSONArray(), new JSONObject(), 0L);
        } finally {
            connection.disconnect();
        }
    }
}
