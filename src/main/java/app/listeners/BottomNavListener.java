package app.listeners;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the home activity for the bottom navigation callbacks.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
    private final HomeActivity activity;

    public BottomNavListener(HomeActivity activity) {
        this.activity = activity;
    }
}
