package app.listeners;

import android.os.Handler;
import android.widget.LinearLayout;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import grid.GridBuilder;

// Build Shimmer Layout
public final class ShowLayoutRunnable implements Runnable {
    private final DataGridActivity activity;
    private final Handler handler;

    public ShowLayoutRunnable(DataGridActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Builds the placeholder on the calling thread and posts only the view changes to handler.
     */
    @Override
    public final void run() {
        final LinearLayout layout = GridBuilder.createShimmerGrid(activity);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The placeholder is shown only while no result is shown. The switches stay
                // disabled because there is no data yet.
                if (!activity.resultShown) {
                    activity.gridDataLayout.showLayout(layout);
                    activity.numericLanguageSwitch.setEnabled(false);
                    activity.weightSwitch.setEnabled(false);
                }
            }
        });
    }
}
