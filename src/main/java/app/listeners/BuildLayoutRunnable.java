/*
 * Sorts the fetched rows in place, builds the data grid from them, and posts the result to the
 * handler's thread, where it is shown and both switches are re-enabled. The grid follows the
 * stored numeric-language and weight preferences, mapped the same way the switch listeners map
 * them. If the build throws, the error text is reported through mainApp's apiService and the empty
 * layout created beforehand is shown instead.
 */
package app.listeners;

import android.os.Handler;
import android.widget.LinearLayout;

import callbacks.CompletionCallback;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import wellarel.in.neemuch_mandi.Admob.MainApp;

import com.karumi.dexter.R;

import grid.GridBuilder;

import models.ErrorReport;

import java.util.ArrayList;
import java.util.Collections;

// Build Grid Layout & ShowDataLayout
public final class BuildLayoutRunnable implements Runnable {
    private final DataGridActivity activity;
    private final ArrayList list;
    private final Handler handler;

    public BuildLayoutRunnable(DataGridActivity activity, ArrayList list, Handler handler) {
        this.activity = activity;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The caller's list itself is reordered by natural order, so its elements must be mutually
        // Comparable.
        Collections.sort(list);
        LinearLayout layout = new LinearLayout(activity);
        try {
            layout = GridBuilder.buildGrid(activity, list, activity.gridQuery.Category == 1, activity.preferenceStore.getBoolean("Numeric_Language_Switch") ? "en" : "", !activity.preferenceStore.getBoolean("Weight_Switch"));
        } catch (Exception trace) {
            // Report the error; the empty layout is shown instead
            MainApp mainApp = activity.mainApp;
            String error = trace.toString();
            (mainApp.reportCall = mainApp.apiService.reportError(mainApp.preferenceStore.preferences.getString("TOKEN", ""), new ErrorReport(mainApp.getString(R.string.app_name), error)))
                    .enqueue(new CompletionCallback());
        }
        // The anonymous runnable can only capture a final variable, so the possibly replaced
        // layout is copied here.
        final LinearLayout result = layout;
        handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.gridDataLayout.showLayout(result);
                activity.numericLanguageSwitch.setEnabled(true);
                activity.weightSwitch.setEnabled(true);
            }
        });
    }
}
