/*
 * Posted when parsing a response throws. It hides the progress bar and shows a generic error toast
 * only for mode 0, so silent loads fail without a message.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.view.View;

import toast.Toaster;

import localization.LanguageStrings;

public final class ShowLoadErrorRunnable implements Runnable {
    public final ParseMessagesTask parser;

    public ShowLoadErrorRunnable(ParseMessagesTask parser) {
        this.parser = parser;
    }

    @Override
    public final void run() {
        parser.callback.activity.progressView.setVisibility(View.GONE);
        if (parser.callback.mode == 0) {
            Toaster.show(parser.callback.activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
        }

    }
}
