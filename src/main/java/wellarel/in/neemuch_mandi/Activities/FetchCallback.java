/*
 * Receives the result of the fetch that loadComments starts. Any response, including one with an
 * error code and a null body, is parsed off the callback thread by ParseMessagesTask. A transport
 * failure hides the progress bar and toasts only for mode 0.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import chat.ChatMessage;

import toast.Toaster;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import localization.LanguageStrings;

/**
 * Handles the comment fetch. mode is the one passed to loadComments; only 0 shows
 * toasts on failure.
 */
public final class FetchCallback implements Callback<ArrayList<ChatMessage>> {
    public final int mode;
    public final ChatEngineActivity activity;

    public FetchCallback(ChatEngineActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Call<ArrayList<ChatMessage>> call, Response<ArrayList<ChatMessage>> response) {
        // A new single-thread executor for each response keeps the preference reads and writes off
        // the callback thread.
        Executors.newSingleThreadExecutor().execute(new ParseMessagesTask(this, response));
    }

    @Override
    public final void onFailure(Call<ArrayList<ChatMessage>> call, Throwable error) {
        activity.progressView.setVisibility(View.GONE);
        if (mode == 0) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
        }

    }
}
