/*
 * Posted after parsing to hide the progress bar. In mode 0, an empty list of added messages gives
 * an "already updated" toast, for example after a null body or a batch holding only the user's own
 * messages once the cache has entries.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.view.View;

import java.util.ArrayList;

import toast.Toaster;

import localization.LanguageStrings;

public final class FinishLoadRunnable implements Runnable {
    public final ParseMessagesTask parser;
    public final ArrayList list;

    public FinishLoadRunnable(ParseMessagesTask parser, ArrayList list) {
        this.parser = parser;
        this.list = list;
    }

    @Override
    public final void run() {
        parser.callback.activity.progressView.setVisibility(View.GONE);
        if (list.size() == 0 && parser.callback.mode == 0) {
            Toaster.show(parser.callback.activity, LanguageStrings.activeStrings.get("toast_already_updated_data"), false);
        }

    }
}
