package app.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.material.tabs.TabLayout;

import app.home.CardAdapter;
import app.home.CardLoadRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reloads the home cards and clears the search box when a tab is selected. Tab position 1 loads on
 * a background thread and reports back through a main-looper handler, while other tabs refresh
 * directly. Nothing happens while the activity has no adapter.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final HomeActivity activity;

    public TabSelectionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        CardAdapter currentAdapter = activity.gridAdapter;
        if (currentAdapter != null) {
            // The second tab loads its cards on a background thread
            if (tab.getPosition() == 1) {
                currentAdapter.callbacks.showLoading();
                // A new single-thread executor is created each time this tab is selected.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new CardLoadRunnable(currentAdapter, handler));
            } else {
                currentAdapter.refresh();
            }

            SearchView searchView = activity.searchView;
            if (searchView != null) {
                // Passing false clears the query without submitting it.
                searchView.setQuery("", false);
                activity.searchView.clearFocus();
            }
        }
    }

    /**
     * Leaving a tab or reselecting the current one triggers no reload.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) { }
}
