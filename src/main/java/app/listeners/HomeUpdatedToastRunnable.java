/*
 * Hides the home progress view and shows an already-updated toast, but only while the progress
 * view exists; otherwise it does nothing.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import localization.LanguageStrings;
import toast.Toaster;

public final class HomeUpdatedToastRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeUpdatedToastRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.progressView != null) {
            activity.progressView.setVisibility(View.GONE);
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_already_updated_data"), false);
        }
    }
}
