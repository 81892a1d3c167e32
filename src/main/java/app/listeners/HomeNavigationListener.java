package app.listeners;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.material.navigation.NavigationView;

/**
 * Keeps the home activity for the navigation view callback.
 */
public final class HomeNavigationListener implements NavigationView.b_2 {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }
}
