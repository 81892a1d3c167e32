// Stand-in for the Play In-App Review result receiver: the review flow is over once it reports.
package ta;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public class e_2 extends ResultReceiver
{
    public final TaskCompletionSource<Void> completionSource;

    public e_2(Handler handler, TaskCompletionSource<Void> completionSource)
    {
        super(handler);
        this.completionSource = completionSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData)
    {
        completionSource.trySetResult(null);
    }
}
