/*
 * Holds two objects in value and target, whose types depend on the method called. run writes a
 * PdfDocument into an open FileOutputStream. then records the outcome of a remote-config fetch in
 * a metadata preference store. a(File) stores a source and the file on another object and then
 * runs its pending runnable.
 */
package app.callbacks;

import android.graphics.pdf.PdfDocument;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import sc.i_2;

public final class DocumentWriter implements td.a_2, r5.h_2.a_2, Continuation {
    public final Object value;
    public final Object target;

    /**
     * The first argument becomes value and the second becomes target. Each method casts them to
     * different types, so the pair must match the callback that will be invoked.
     */
    public DocumentWriter(Object document, Object stream) {
        this.value = document;
        this.target = stream;
    }

    @Override
    public final void run() throws IOException {
        PdfDocument document = (PdfDocument) value;
        FileOutputStream fileOutputStream = (FileOutputStream) target;
        // The stream is not closed here, so the caller keeps ownership of it and must close it.
        document.writeTo(fileOutputStream);
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) value;
        Date date = (Date) target;

        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                // On success, status -1 and the date's epoch millis are saved; for example, a Date
                // at 5000 ms stores 5000 as the last fetch time.
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with a null exception writes nothing, so the stored status stays as it
            // was.
            if (exception != null) {
                boolean z = exception instanceof i_2;
                com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
                // An i_2 failure records status 2; any other exception records status 1.
                if (z) {
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the incoming task unchanged, so the chain continues with the same result or
        // failure.
        return task;
    }

    @Override
    public final void a(File file) {
        s5.c_2.b_2 slave = (s5.c_2.b_2) value;
        s5.b_2 source = (s5.b_2) target;
        // Both fields are assigned before the runnable fires, so it sees the new source and file;
        // a null runnable is simply skipped.
        slave.g = source;
        slave.f = file;
        Runnable runnable = slave.h;
        if(runnable != null){
            runnable.run();
        }
    }
}
