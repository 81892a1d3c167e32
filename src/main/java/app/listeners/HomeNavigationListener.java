package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import wellarel.in.neemuch_mandi.Activities.ContactUsActivity;
import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import wellarel.in.neemuch_mandi.R;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.home.CardAdapter;
import grid.FormatUtils;
import localization.LanguageStrings;
import util.TextChecks;

/**
 * Drawer items: the pages (card modes 1 to 4 and News), shared with the bottom bar, and the
 * one-off actions (language, share, links, contact).
 */
public final class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    // Text of the first tab per view mode.
    public static final String[] TAB_KEYS = {"", "tab_district", "tab_commodity", "tab_market", "tab_district_market"};
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        activity.drawerLayout.closeDrawers();
        // Actions return false so the page being shown stays the checked item.
        switch (item.getItemId()) {
            case R.id.nav_language:
                int[] selection = {"en".equals(FormatUtils.defaultLang) ? 1 : 0};
                new AlertDialog.Builder(activity)
                        .setTitle(LanguageStrings.activeStrings.get("select_language_dialog_header"))
                        .setSingleChoiceItems(R.array.language_names, selection[0], new SelectedIndexListener(selection))
                        .setPositiveButton(LanguageStrings.activeStrings.get("select_language_dialog_positive_button"), new LanguageChangeListener(activity, selection, FormatUtils.defaultLang))
                        .setNegativeButton(LanguageStrings.activeStrings.get("cancel_dialog_button"), null)
                        .show();
                return false;
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, FormatUtils.appConfig.Share_Link);
                activity.startActivity(Intent.createChooser(intent, item.getTitle()));
                return false;
            case R.id.nav_rate:
                HomeActivity.openLink(activity, FormatUtils.appConfig.Rate_Link);
                return false;
            case R.id.nav_website:
                openWebPage(FormatUtils.appConfig.Website_Link, item);
                return false;
            case R.id.nav_privacy:
                openWebPage(FormatUtils.appConfig.Privacy_Link, item);
                return false;
            case R.id.nav_terms:
                openWebPage(FormatUtils.appConfig.Terms_Link, item);
                return false;
            case R.id.nav_contact_us:
                activity.startActivity(new Intent(activity, ContactUsActivity.class));
                return false;
        }
        if (!openPage(activity, item.getItemId())) return false;
        checkBottomItem(activity, item.getItemId());
        return true;
    }

    public final void openWebPage(String link, MenuItem item) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WebView_Link_INTENT", link);
        intent.putExtra("WebView_Header_Name_INTENT", String.valueOf(item.getTitle()));
        activity.startActivity(intent);
    }

    /**
     * Shows the page of a drawer item. A card mode needs the market data, and News a stored TOKEN,
     * so without them nothing changes and false is returned.
     */
    public static boolean openPage(HomeActivity activity, int itemId) {
        if (itemId == R.id.nav_news) {
            activity.fetchNews();
            // Without a stored TOKEN fetchNews only shows its toast, and the current page stays.
            return TextChecks.isValid(activity.storage.preferences.getString("TOKEN", ""));
        }
        int mode = itemId == R.id.nav_district ? 1 : itemId == R.id.nav_commodity ? 2 : itemId == R.id.nav_market ? 3 : 4;
        CardAdapter adapter = activity.gridAdapter;
        if (adapter == null) return false;
        // Leaving an opened district (mode 5) restores the menu icon, as back does.
        if (adapter.viewMode == 5) activity.toolbar.setNavigationIcon(R.drawable.icon_header_menu);
        adapter.viewMode = mode;
        TabLayout tabLayout = activity.tabLayout;
        tabLayout.getTabAt(0).setText(LanguageStrings.activeStrings.get(TAB_KEYS[mode]));
        // Selecting the first tab reloads the new mode and clears the search (TabSelectionListener);
        // when it is selected already, that listener runs for it directly.
        if (tabLayout.getSelectedTabPosition() != 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        } else {
            new TabSelectionListener(activity).onTabSelected(tabLayout.getTabAt(0));
        }
        return true;
    }

    // Checks the bottom bar's twin of a drawer page; Market has none, so then none is checked.
    public static void checkBottomItem(HomeActivity activity, int itemId) {
        int bottomId = itemId == R.id.nav_district ? R.id.bottom_nav_district : itemId == R.id.nav_commodity ? R.id.bottom_nav_commodity : itemId == R.id.nav_district_market ? R.id.bottom_nav_district_market : itemId == R.id.nav_news ? R.id.bottom_nav_news : 0;
        Menu menu = activity.bottomNavigationView.getMenu();
        if (bottomId != 0) {
            menu.findItem(bottomId).setChecked(true);
            return;
        }
        int group = menu.getItem(0).getGroupId();
        menu.setGroupCheckable(group, true, false);
        for (int i = 0; i < menu.size(); i++) menu.getItem(i).setChecked(false);
        menu.setGroupCheckable(group, true, true);
    }
}
