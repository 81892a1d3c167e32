/*
 * Toolbar navigation click that acts as back while the cards are in view mode 5, and otherwise
 * opens the drawer from its start edge.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

public final class HomeNavClickListener implements View.OnClickListener{
    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no adapter yet, the drawer opens.
        if (activity.gridAdapter != null && activity.gridAdapter.viewMode == 5) {
            activity.onBackPressed();
        } else {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
