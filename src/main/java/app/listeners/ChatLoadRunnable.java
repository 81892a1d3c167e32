/*
 * Loads a chat's cached entries and shows them. It reads the string set stored under the chat
 * name, builds a ChatAdapter from it on the calling thread, then on the UI thread shows either the
 * empty state or the list, and in both cases asks the activity to load comments.
 */
package app.listeners;

import android.view.View;

import chat.ChatAdapter;
import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;
import localization.LanguageStrings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ChatLoadRunnable implements Runnable {
    public final ChatEngineActivity activity;
    public final boolean firstLoad;

    public ChatLoadRunnable(ChatEngineActivity activity, boolean firstLoad) {
        this.activity = activity;
        this.firstLoad = firstLoad;
    }

    @Override
    public final void run() {
        // A missing key yields the empty default set, which leads to the no-data branch below.
        Set<String> savedNames = activity.cacheStore.preferences.getStringSet(
                activity.chatName, new HashSet<>());
        // The adapter is assigned before the UI block is posted, so that block attaches this new
        // adapter; the language argument is "en" only when Numeric_Language_Switch is set.
        activity.adapter = new ChatAdapter(activity, new ArrayList<>(
                savedNames), activity.userId, activity.cacheStore.getBoolean("Numeric_Language_Switch") ? "en" : "");

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.recyclerView.setAdapter(activity.adapter);

                if (savedNames.size() == 0) {
                    activity.noDataLottie.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.progressLottie.setVisibility(View.GONE);
                    activity.errorSecondText.setVisibility(View.GONE);
                    activity.errorFirstText.setVisibility(View.VISIBLE);
                    activity.errorFirstText.setText(LanguageStrings.activeStrings.get("no_data_found"));
                    activity.errorView.setVisibility(View.VISIBLE);
                } else {
                    activity.showCommentList();
                }

                // Runs after either branch; a first load passes 1 and any later load passes 2.
                activity.loadComments(firstLoad ? 1 : 2);
            }
        });
    }
}
