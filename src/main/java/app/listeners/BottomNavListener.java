package app.listeners;

import android.view.MenuItem;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom bar items open the same pages as their drawer twins, and check the twin in the drawer.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final HomeActivity activity;

    public BottomNavListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        int drawerId = id == R.id.bottom_nav_district ? R.id.nav_district : id == R.id.bottom_nav_commodity ? R.id.nav_commodity : id == R.id.bottom_nav_district_market ? R.id.nav_district_market : R.id.nav_news;
        if (!HomeNavigationListener.openPage(activity, drawerId)) return false;
        // The news response, delivered later on the main thread, shows its list only while News
        // is checked.
        activity.navigationView.setCheckedItem(drawerId);
        return true;
    }
}
