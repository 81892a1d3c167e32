/*
 * Runs one of three callbacks, chosen by which interface method is called, and casts target to a
 * different type in each. accept takes a Throwable and reads its localized message without
 * returning anything. onSuccess treats target as FirebaseMessaging and the result as a subscriber,
 * and calls the subscriber's e() only when auto-init is enabled. then records whether a
 * Crashlytics report reached DataTransport and deletes the report file on success.
 */
package app.callbacks;

import a9.v_2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import pc.f0_2;

import qb.a0_2;

public final class CrashReportHandler implements td.b_2, Continuation, OnSuccessListener {

    /**
     * Holds whatever the caller passes in; only onSuccess casts it, to FirebaseMessaging.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.getLocalizedMessage();
    }

    public CrashReportHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        f0_2 subscriber = (f0_2) obj;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
        boolean autoInitEnabled;
        // a() runs and c is read under the same lock, so the enabled flag comes from one
        // consistent state.
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicitSetting = autoInit.c;
            // An explicit setting in c wins; only when c is null does the value fall back to
            // this$0.a.j().
            autoInitEnabled = explicitSetting != null ? explicitSetting.booleanValue() : autoInit.this$0.a.j();
        }
        if (autoInitEnabled) {
            subscriber.e();
        }
    }

    @Override
    public final Object then(Task task) {
        boolean enqueued = true;
        if (task.isSuccessful()) {
            a0_2 report = (a0_2) task.getResult();
            v_2 logger = v_2.n;
            logger.k("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            // The file is deleted only after a successful enqueue. A failed delete is only logged
            // as a warning and does not change the returned value.
            if (reportFile.delete()) {
                logger.k("Deleted report file: " + reportFile.getPath());
            } else {
                logger.x("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        // Returns TRUE for a successful task even if the file could not be deleted, and FALSE when
        // enqueueing failed.
        return Boolean.valueOf(enqueued);
    }

}
