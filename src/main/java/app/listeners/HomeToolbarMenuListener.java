/*
 * Handles the home toolbar's search and refresh items. Search puts the item's SearchView on the
 * activity with a localized hint and a SearchQueryListener. Refresh reloads the current page,
 * counts refreshes in storage and shows an interstitial at each configured multiple.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.R;
import grid.FormatUtils;
import localization.LanguageStrings;

public final class HomeToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final HomeActivity activity;

    public HomeToolbarMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.header_search_icon:
                activity.searchView = (SearchView) item.getActionView();
                activity.searchView.setQueryHint(LanguageStrings.activeStrings.get("search_default_text"));
                activity.searchView.setOnQueryTextListener(new SearchQueryListener(this));
                break;
            case R.id.header_refresh_icon:
                HomeActivity.refreshCurrentPage(activity);
                // The count persists in preferences and starts from 0 when absent, so the first
                // refresh stores 1.
                long refreshCount = activity.storage.preferences.getLong("Home_Refresh_Count_Admob", 0) + 1;
                activity.storage.putLong("Home_Refresh_Count_Admob", refreshCount);
                int adInterval = FormatUtils.adsConfig.Home_Refresh_Count;
                // With Home_Refresh_Count 4, refreshes 4, 8 and 12 show the ad; 0 turns the ad off
                // and also avoids a modulus by zero.
                if ((adInterval != 0) && (refreshCount % adInterval == 0)) {
                    activity.mainApp.showInterstitial(false, activity);
                }
                break;
        }
        // True is returned for every item, whether or not it was handled.
        return true;
    }
}
