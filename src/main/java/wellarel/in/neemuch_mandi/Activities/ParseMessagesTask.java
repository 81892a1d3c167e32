/*
 * Merges one fetch response into the chat's cache on a background thread. It posts an
 * AddMessageRunnable for each shown message and then a FinishLoadRunnable, so the rows are queued
 * on the UI thread before the progress bar is hidden. The highest message Id is stored under
 * chatName + "ID", which loadComments sends back as LastStoredId. Shown messages are added to the
 * string set under chatName, and any exception posts ShowLoadErrorRunnable instead.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import chat.ChatMessage;

import grid.CacheStore;

import retrofit2.Response;

@SuppressLint("MutatingSharedPrefs")
public final class ParseMessagesTask implements Runnable {
    public final FetchCallback callback;
    public final Response<ArrayList<ChatMessage>> response;

    public ParseMessagesTask(FetchCallback callback, Response<ArrayList<ChatMessage>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            ChatEngineActivity activity = callback.activity;
            CacheStore cacheStore = activity.cacheStore;
            Set<String> storedMessages = cacheStore.preferences.getStringSet(activity.chatName, new HashSet<>());
            ArrayList<String> addedMessages = new ArrayList<>();
            int lastId = cacheStore.preferences.getInt(activity.chatName + "ID", 0);
            ArrayList<ChatMessage> messages = response.body();
            if (messages != null && messages.size() > 0) {
                for (int index = 0; index < messages.size(); ++index) {
                    // A message without '~' has no second field, so parts[1] throws and the catch
                    // reports an error.
                    String[] parts = messages.get(index).WholeMessage.split("~");
                    // Tracks the largest Id whatever the order: a stored 10 with ids 11, 14 and 12
                    // leaves 14.
                    if (messages.get(index).Id > lastId) {
                        lastId = messages.get(index).Id;
                    }

                    // The user's own messages are only shown while nothing is cached yet
                    if (!parts[1].equals(activity.userId) || storedMessages.isEmpty()) {
                        addedMessages.add(messages.get(index).WholeMessage);
                        // Passes the index rather than the text; AddMessageRunnable reads the
                        // message from the response again on the UI thread.
                        activity.runOnUiThread(new AddMessageRunnable(this, index));
                    }
                }
            }

            cacheStore.editor.putInt(activity.chatName + "ID", lastId);
            cacheStore.editor.apply();
            storedMessages.addAll(addedMessages);
            cacheStore.saveComments(activity.chatName, storedMessages);
            activity.runOnUiThread(new FinishLoadRunnable(this, addedMessages));
        } catch (Exception e) {
            callback.activity.runOnUiThread(new ShowLoadErrorRunnable(this));
        }

    }
}
