/*
 * Continues a review request once its info task completes. A failed task is ignored. A successful
 * one starts the review flow and attaches CompletionCallback to the flow's task.
 */
package app.listeners;

import android.content.Intent;

import callbacks.CompletionCallback;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewCompleteListener implements OnCompleteListener {
    private final ta.f_2 reviewManager;
    private final HomeActivity activity;

    public ReviewCompleteListener(HomeActivity activity, ta.f_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            ta.b_2 reviewInfo = (ta.b_2) task.getResult();
            Task reviewFlowTask;
            // When c() is true, no activity is started and the flow task is one that has already
            // finished with a null result.
            if (reviewInfo.c()) {
                reviewFlowTask = Tasks.forResult(null);
            } else {
                Intent flow = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                flow.putExtra("confirmation_intent", reviewInfo.a());
                flow.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource<>();
                flow.putExtra("result_receiver", new ta.e_2(reviewManager.b, completionSource));
                activity.startActivity(flow);
                // This task finishes only when completionSource is set. This code does not set it
                // itself; it hands the source to the ta.e_2 object sent as result_receiver.
                reviewFlowTask = completionSource.getTask();
            }
            reviewFlowTask.addOnCompleteListener(new CompletionCallback());
        }
    }
}
