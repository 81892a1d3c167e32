// Stand-in for the Play Core service connection; requests run on the main looper.
package ua;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class q_2
{
    public final g b;
    public final List<TaskCompletionSource> e = new ArrayList<>();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public q_2(g logger)
    {
        this.b = logger;
    }

    public Handler a()
    {
        return handler;
    }
}
