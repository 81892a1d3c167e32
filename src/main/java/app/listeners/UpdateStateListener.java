/*
 * Reacts to state updates for the activity held by its UpdateSuccessListener: when state.c()
 * returns 11 it shows an indefinite snackbar whose Install action is an ActivityClickListener of
 * kind 2.
 */
package app.listeners;

import clicks.ActivityClickListener;
import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.material.snackbar.Snackbar;

public final class UpdateStateListener implements sa.a_2 {
    public final UpdateSuccessListener updateSuccessListener;

    public UpdateStateListener(UpdateSuccessListener updateSuccessListener) {
        this.updateSuccessListener = updateSuccessListener;
    }

    @Override
    public final void a(qa.b_2 state) {
        // Status 11: the update has been downloaded
        if (state.c() == 11) {
            HomeActivity activity = updateSuccessListener.activity;
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced.
            Snackbar snackbar = Snackbar.make(activity.drawerLayout, "Latest Update Downloaded!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Install", new ActivityClickListener(activity, 2));
            snackbar.show();
        }
    }
}
