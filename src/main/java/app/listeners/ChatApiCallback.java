/*
 * Reports the outcome of a chat API call that answers with a Boolean. An HTTP 429 gets a
 * limit-reached toast, a null or false body or a transport failure gets a generic error toast, and
 * a true body shows nothing.
 */
package app.listeners;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;
import localization.LanguageStrings;
import toast.Toaster;

public final class ChatApiCallback implements Callback<Boolean> {
    public final ChatEngineActivity activity;

    public ChatApiCallback(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Boolean> call, Response<Boolean> response) {
        // The 429 check comes first and returns, so a rate-limited reply never also shows the
        // generic error.
        if (response.code() == 429) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_chat_limit_reached"), true);
            return;
        }
        // A null body, as on an error response, counts as failure as well.
        if ((response.body() == null) || !response.body()) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
        }
    }

    @Override
    public final void onFailure(Call<Boolean> call, Throwable t) {
        Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
    }
}
