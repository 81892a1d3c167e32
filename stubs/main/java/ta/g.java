// Stand-in for the Play In-App Review request: answers with a ReviewInfo, as a present Play Store would.
package ta;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class g implements Runnable
{
    public final i_2 reviewService;
    public final TaskCompletionSource listenerSource;
    public final TaskCompletionSource resultSource;

    public g(i_2 reviewService, TaskCompletionSource listenerSource, TaskCompletionSource resultSource)
    {
        this.reviewService = reviewService;
        this.listenerSource = listenerSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run()
    {
        Intent reviewFlow = new Intent("com.google.android.finsky.REVIEW").setPackage("com.android.vending");
        PendingIntent confirmation = PendingIntent.getActivity(reviewService.context, 0, reviewFlow, PendingIntent.FLAG_IMMUTABLE);
        // Always succeeds at once without asking the Play Store, whereas the real request can fail
        // with a ReviewException.
        resultSource.trySetResult(new b_2(confirmation, false));
    }
}
