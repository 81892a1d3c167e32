/*
 * Once the Task completes, whether it succeeded or failed, starts the stored intent from the chat
 * activity for a result.
 */
package app.listeners;

import android.content.Intent;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ChatActivityResultListener implements OnCompleteListener<Void> {
    public final ChatEngineActivity activity;
    public final Intent intent;

    public ChatActivityResultListener(ChatEngineActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // Request code 100 is the code the activity's onActivityResult receives for this launch.
        activity.startActivityForResult(intent, 100);
    }
}
