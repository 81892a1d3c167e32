/*
 * Refreshes whatever page the HomeActivity is showing, through its static refreshCurrentPage, each
 * time the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity.refreshCurrentPage(activity);
    }
}
