// Stand-in for the Play Core listener that forgets a finished request.
package ua;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class i_2 implements OnCompleteListener
{
    public final q_2 connection;
    public final TaskCompletionSource completionSource;

    public i_2(q_2 connection, TaskCompletionSource completionSource, int kind)
    {
        this.connection = connection;
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task task)
    {
        synchronized (connection.f)
        {
            connection.e.remove(completionSource);
        }
    }
}
