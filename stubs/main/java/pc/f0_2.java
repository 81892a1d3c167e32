// Stand-in for Firebase Messaging's TopicsSubscriber: with no messaging service, a sync completes every
// pending topic operation at once.
package pc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import q0.t0_2;

public final class f0_2 {
    /** Callers waiting on each queued operation. */
    public final Map<String, ArrayDeque<TaskCompletionSource<Void>>> e = new HashMap<>();
    public final d0 h;

    public f0_2(d0 topicsStore) {
        h = topicsStore;
    }

    /** startTopicsSyncIfNecessary: takes each pending operation off the queue and completes its callers. */
    public void e() {
        a0_2 queue = h.a;
        while (true) {
            String operation;
            synchronized (queue.d) {
                operation = queue.d.poll();
            }
            if (operation == null) {
                return;
            }
            queue.e.execute(new t0_2(queue, 7));
            ArrayDeque<TaskCompletionSource<Void>> waiting;
            synchronized (e) {
                waiting = e.remove(operation);
            }
            if (waiting != null) {
                for (TaskCompletionSource<Void> source : waiting) {
                    source.trySetResult(null);
                }
            }
        }
    }
}
