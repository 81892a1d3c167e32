/*
 * Groups unrelated callbacks in one class. kind chooses the branch only in then(Task) and apply;
 * every other method casts target directly. The branches include counting down a latch, finishing
 * a remote-config activation, clearing dropped-event rows and stamping the upload time, encoding a
 * session event as UTF-8 JSON, and queueing a topic subscription that returns a pending task.
 * Toolbar clicks from the web view screen are handled too. Because target is cast differently in
 * each method, the object passed in must match the method the caller will invoke.
 */
package app.callbacks;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import wellarel.in.neemuch_mandi.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;

import pc.a0_2;
import pc.c0_2;
import pc.d0;
import pc.f0_2;

import q0.t0_2;

import localization.LanguageStrings;

import tc.k_2;

import toast.Toaster;

import u6.l_2;

import uc.r;
import uc.s_2;

import v6.p_2;

// One callback object; kind selects which of the callbacks it performs.
public final class MultiCallback implements w6.b_2.a_2, ob.a_2, p_2.a_2, SuccessContinuation, l6.e_2
    , Continuation, PermissionRequestErrorListener, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(Task task) {
        // Only kind 6 counts down a latch; every other kind runs the remote-config activation
        // path.
        switch (kind) {
            case 6:
                CountDownLatch count = (CountDownLatch) target;
                count.countDown();
                return null;
            default: {
                sc.f_2 remoteConfig = (sc.f_2) this.target;
                // A failed task returns FALSE before any cache or file is touched.
                if (!task.isSuccessful()) {
                    return Boolean.FALSE;
                }
                tc.e_2 cacheClient = remoteConfig.d;
                synchronized (cacheClient) {
                    // The in-memory cache becomes an already-completed null task, and the stored
                    // file is then deleted, each under its owner's lock.
                    cacheClient.c = Tasks.forResult(null);
                }
                k_2 storageClient = cacheClient.b;
                synchronized (storageClient) {
                    storageClient.a.deleteFile(storageClient.b);
                }
                if (task.getResult() != null) {
                    JSONArray jSONArray = ((tc.f_2) task.getResult()).d;
                    // Experiments are passed on only when b is set. Parse or update errors are
                    // logged, and TRUE is still returned.
                    if (remoteConfig.b != null) {
                        try {
                            ArrayList experiments = sc.f_2.d(jSONArray);
                            remoteConfig.b.c(experiments);
                        } catch (JSONException e) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                        } catch (ab.a_2 e2) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                }
                // TRUE is returned even when the activated result was null.
                return Boolean.TRUE;
            }
        }
    }

    @Override
    public final Object b() {
        // Ignores kind and always calls the uploader's i.c().
        l_2 uploader = (l_2) target;
        uploader.i.c();
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            // Kind 4 clears log_event_dropped and stamps the upload time; any other kind treats
            // obj as a session event to encode.
            case 4: {
                p_2 store = (p_2) target;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The timestamp from store.b.a() is placed directly into the UPDATE statement.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a())
                        .execute();
                return null;
            }
            default: {
                r event = (r) obj;
                dc.d_2 encoder = s_2.a;
                StringWriter writer = new StringWriter();
                try {
                    // An IOException is swallowed, so whatever was written before the failure is
                    // still logged and returned.
                    encoder.a(event, writer);
                } catch (IOException ignored) {
                }
                String json = writer.toString();
                Log.d("EventGDTLogger", "Session Event: " + json);
                return json.getBytes(Charsets.UTF_8);
            }
        }
    }

    @Override
    public final Task then(Object result) {
        String topic = (String) target;
        f0_2 subscriber = (f0_2) result;
        // operation.c serves both as the entry added to the queue and as the key for pending
        // completion sources.
        c0_2 operation = new c0_2("S", topic);
        d0 topicsStore = subscriber.h;
        synchronized (topicsStore) {
            a0_2 queue = topicsStore.a;
            String serialized = operation.c;
            // Empty strings and strings containing queue.c are not queued. The executor task is
            // posted only when add reports that the entry was added.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.c)) {
                synchronized (queue.d) {
                    if (queue.d.add(serialized)) queue.e.execute(new t0_2(queue, 7));
                }
            }
        }
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        synchronized (subscriber.e) {
            String key = operation.c;
            ArrayDeque arrayDeque;
            // Each key keeps a deque, so repeated subscribes to the same topic each get their own
            // completion source.
            if (subscriber.e.containsKey(key)) {
                arrayDeque = subscriber.e.getOrDefault(key, null);
            } else {
                arrayDeque = new ArrayDeque<>();
                subscriber.e.put(key, arrayDeque);
            }
            arrayDeque.add(taskCompletionSource);
        }
        Task<Void> task = taskCompletionSource.getTask();
        // The source is registered before e() runs, so it is already in the map when processing
        // starts.
        subscriber.e();
        return task;
    }

    @Override
    public final void c(Bundle bundle) {
        ((mb.a_2) target).a.c(bundle);
    }

    @Override
    public final void onError(DexterError error) {
        // Builds the error's string form and discards it; permission errors cause no further
        // action.
        error.toString();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        WebViewActivity webViewActivity = (WebViewActivity) target;
        // Refresh reloads the page and search opens link in an external viewer; both return true
        // to consume the click.
        if(item.getItemId() ==  R.id.header_refresh_icon) {
            webViewActivity.reloadPage();
            return true;
        } else if(item.getItemId() ==  R.id.header_search_icon) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewActivity.link));
                webViewActivity.startActivity(intent);
            } catch (Exception e) {
                // If no activity can open the link, or the URI is unusable, a localized error
                // toast is shown instead.
                Toaster.show(webViewActivity, LanguageStrings.activeStrings.get("something_went_wrong") , true);
            }
            return true;
        }
        // Any other menu item returns false and is left to other handlers.
        return false;
    }
}
