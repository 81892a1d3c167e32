// Stand-in for a merged continuation class; kind 7, the one used, ends a task chain with a null result.
package com.facebook.appevents;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class r implements SuccessContinuation<tc.f_2, Void> {
    public final int a;

    public r(int kind) {
        a = kind;
    }

    @Override
    public Task<Void> then(tc.f_2 result) {
        return Tasks.forResult(null);
    }
}
