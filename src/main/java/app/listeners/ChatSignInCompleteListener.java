/*
 * Handles the end of a chat sign-in task: on success it calls onUserSignedIn with firebaseAuth.f
 * and true; on failure it leaves the activity with a sign-in error toast, but only when f is null.
 */
package app.listeners;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import localization.LanguageStrings;
import toast.Toaster;

public final class ChatSignInCompleteListener implements OnCompleteListener<Object> {
    public final ChatEngineActivity activity;

    public ChatSignInCompleteListener(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            activity.onUserSignedIn(activity.firebaseAuth.f, true);
        } else {
            // A failed task while f is already set is ignored, so the activity stays open.
            if (activity.firebaseAuth.f == null) {
                Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong_google_sign"), true);
                activity.onBackPressed();
                activity.finish();
            }
        }
    }
}
