/*
 * Sends a click on the attached view to the DataGridActivity's onBackPressed, so the view does the
 * activity's back action.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

public final class BackClickListener implements View.OnClickListener {
    private final DataGridActivity activity;

    public BackClickListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
