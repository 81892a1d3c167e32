/*
 * Click listener that handles a tap on its view exactly like the back button in the chat activity.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;

public final class ChatBackClickListener implements View.OnClickListener {
    public final ChatEngineActivity activity;

    public ChatBackClickListener(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
