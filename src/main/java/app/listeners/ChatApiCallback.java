package app.listeners;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;
import localization.LanguageStrings;
import toast.Toaster;

public final class ChatApiCallback implements tf.d_2<Boolean> {
    public final ChatEngineActivity activity;

    public ChatApiCallback(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(tf.b_2<Boolean> call, tf.e0_2<Boolean> response) {
        // HTTP 429 means too many requests; it shows the limit message and skips the generic
        // error.
        if (response.a.c == 429) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_chat_limit_reached"), true);
            return;
        }
        // A null or false body counts as failure; a true body shows nothing.
        if ((response.b == null) || !response.b) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
        }
    }

    @Override
    public final void c(tf.b_2<Boolean> call, Throwable t) {
        Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
    }
}
