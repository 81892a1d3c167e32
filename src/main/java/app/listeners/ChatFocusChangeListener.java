/*
 * Shows the chat activity's comment list when the view gains focus; losing focus does nothing, so
 * the list stays as it was.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;

public final class ChatFocusChangeListener implements View.OnFocusChangeListener {
    public final ChatEngineActivity activity;

    public ChatFocusChangeListener(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.showCommentList();
        }
    }
}
