package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;
import wellarel.in.neemuch_mandi.R;

/**
 * The chat toolbar's menu: refresh asks for new comments, with the toasts of mode 0.
 */
public final class ChatMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final ChatEngineActivity activity;

    public ChatMenuClickListener(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.header_refresh_icon) {
            activity.loadComments(0);
            return true;
        }
        return false;
    }
}
