/*
 * Runs on the UI thread to put one fetched message at the top of the chat list. It reads the
 * message from the response again at the given index, scrolls to the top, and swaps the loading
 * view for the list if that view is still visible.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.view.View;

import chat.ChatAdapter;

public final class AddMessageRunnable implements Runnable {
    public final ParseMessagesTask parser;
    public final int index;

    public AddMessageRunnable(ParseMessagesTask parser, int index) {
        this.parser = parser;
        this.index = index;
    }

    @Override
    public final void run() {
        ChatAdapter adapter = parser.callback.activity.adapter;
        adapter.messages.add(0, parser.response.body().get(this.index).WholeMessage);
        adapter.notifyDataSetChanged();
        parser.callback.activity.recyclerView.scrollToPosition(0);
        if (parser.callback.activity.errorView.getVisibility() == View.VISIBLE) {
            parser.callback.activity.showCommentList();
        }

    }
}
