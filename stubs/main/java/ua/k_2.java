// Stand-in for the Play Core task that runs a request over the (always bound) connection.
package ua;

import com.google.android.gms.tasks.TaskCompletionSource;

public class k_2 implements Runnable
{
    public final q_2 connection;
    public final TaskCompletionSource completionSource;
    public final Runnable request;

    public k_2(q_2 connection, TaskCompletionSource completionSource, Runnable request)
    {
        this.connection = connection;
        this.completionSource = completionSource;
        this.request = request;
    }

    @Override
    public void run()
    {
        request.run();
    }
}
