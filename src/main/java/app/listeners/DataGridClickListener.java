/*
 * On click, checks the grid query's commodity name and, when it is valid, runs a CommodityTask for
 * it on a new single-thread executor; otherwise it shows a generic error toast.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import localization.LanguageStrings;
import toast.Toaster;
import util.TextChecks;

import java.util.concurrent.Executors;

public final class DataGridClickListener implements View.OnClickListener {
    public final DataGridActivity activity;

    public DataGridClickListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String commodity_name = activity.gridQuery.Name;
        if (!TextChecks.isValid(commodity_name)) {
            Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
            return;
        }
        // Each click makes its own executor, so tasks from repeated taps can run at the same time.
        Executors.newSingleThreadExecutor().execute(new CommodityTask(activity, commodity_name));
    }
}
