/*
 * Drives HomeActivity through Robolectric as a user would, starting it from the intent
 * SplashActivity launches and then reading card titles, toasts, dialogs and started intents. Each
 * test builds a new activity with build() or open(), and helpers search the view tree with find()
 * and idle the main looper with idleMainUntil, because data arrives asynchronously. Favourites,
 * colours and language are checked across a simulated restart that flushes pending preference
 * writes and drops the cached preferences. The controller and home fields hold whichever activity
 * was built last, and every helper acts on that one.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.content.*;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.NavigationMenuItemView;

import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import grid.FormatUtils;
import localization.LanguageStrings;
import wellarel.in.neemuch_mandi.Activities.*;

/** The home screen, tapped through as a new user would, against the API stand-in. */
@Config(qualifiers = "h1600dp")
public class HomeActivityTest extends AppTest {
    /**
     * Market mode lists the yards in this order; open() expects exactly these nine, each with the
     * header suffix.
     */
    static final String[] YARDS = {"नीमच", "मनासा", "जावद", "मंदसौर", "गरोठ", "रतलाम", "जावरा", "उज्जैन", "बड़नगर"};
    static final String[] DISTRICTS = {"नीमच", "मंदसौर", "रतलाम", "उज्जैन"};
    /**
     * Both fields are replaced on every build(), so helpers called afterwards act on the newest
     * activity.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() {
        // Granted before each test, so every activity starts with notification permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Reset before every test because ratingPromptAndUpdateSnackbar sets installStatus to 11,
        // and later tests expect 0.
        oa.b_2.availability = 1; // Play: no update
        oa.b_2.installStatus = 0;
    }

    // Home as the launcher screen starts it
    ActivityController<HomeActivity> build() {
        // The splash screen runs through setup and its started intent is reused, so HomeActivity
        // receives the same extras as on a launch.
        Intent intent = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        // The activity is only built here, so callers choose how far to drive the lifecycle; for
        // example, the first test calls create() alone to see the loading state.
        home = (controller = Robolectric.buildActivity(HomeActivity.class, intent)).get();
        return controller;
    }

    /**
     * With the class's h1600dp qualifier all nine yard cards lay out at once; under h560dp only
     * two show.
     */
    void open() throws Exception {
        build().setup();
        assertCards(Arrays.stream(YARDS).map(HomeActivityTest::y).toArray(String[]::new));
    }

    /**
     * Strings come from the active language table, so assertions follow whichever language the app
     * has selected.
     */
    static String s(String key) {
        return LanguageStrings.activeStrings.get(key);
    }

    static String y(String name) {
        return name + s("grid_card_header_suffix");
    }

    /**
     * Depth-first pre-order search that returns the first view the predicate accepts, or null; a
     * view that is not a ViewGroup skips the loop.
     */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    List<String> cards() { // the titles of the cards on screen, in order
        List<String> titles = new ArrayList<>();
        // The predicate is used for its side effect: each shown title is added, and because add
        // returns true the negation makes the match fail. find therefore visits every view, and
        // the titles come out in tree order; views that are not shown are left out.
        find(home.cardAdapterRecycler, v -> v.getId() == R.id.home_card_title && v.isShown() && !titles.add(((TextView) v).getText().toString()));
        return titles;
    }

    View card(String title) {
        // Returns the MaterialCardView itself, the click target, not its title; with duplicate
        // titles the first card in tree order wins.
        return find(home.cardAdapterRecycler, v -> v instanceof MaterialCardView && title.equals(((TextView) v.findViewById(R.id.home_card_title)).getText().toString()));
    }

    void assertCards(String... titles) throws Exception {
        try {
            // Keeps idling until the list matches; on timeout the AssertionError is replaced by
            // assertEquals, so the failure shows the expected and actual lists.
            idleMainUntil(() -> cards().equals(Arrays.asList(titles)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(titles), cards());
        }
    }

    View text(String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; the whole
        // window is searched, and null means no such text.
        return find(home.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    void nav(int id) {
        // Drawer rows are found by their menu item id and clicked like a tap.
        find(home.navigationView, v -> v instanceof NavigationMenuItemView && ((NavigationMenuItemView) v).getItemData().getItemId() == id).performClick();
    }

    void tap(int id) { // bottom bar items and toolbar icons carry their menu ids
        home.findViewById(id).performClick();
    }

    /**
     * A bottomId of 0 matches no item, so assertChecked(x, 0) requires that none of the first four
     * bottom items is checked.
     */
    void assertChecked(int drawerId, int bottomId) {
        assertEquals(drawerId, home.navigationView.getCheckedItem().getItemId());
        for (int i = 0; i < 4; i++) {
            MenuItem item = home.bottomNavigationView.getMenu().getItem(i);
            assertEquals(item.getItemId() == bottomId, item.isChecked());
        }
    }

    Intent next() throws Exception {
        // Waits until an activity start is queued, then consumes it, so the next call sees the
        // following start.
        idleMainUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    static void later(int seconds) {
        // Advances the main looper's clock and runs what falls due; later(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String color(View card) {
        // Masks off alpha and prints six hex digits, e.g. 0xFFC5CAE9 becomes "#C5CAE9".
        return String.format("#%06X", 0xFFFFFF & ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void marketDataCachedOrFetchedElseLoadingErrorOrNoData() throws Exception {
        // Only create(), so the loading animation and message are checked before any data can
        // arrive.
        build().create();
        assertEquals(View.VISIBLE, home.progressLottie.getVisibility());
        assertEquals(s("loading_data_long_message"), home.errorSecondText.getText().toString());
        controller.start().resume().visible();
        idleMainUntil(() -> cards().size() == 9);
        // The fetched JSON is cached under the state name plus the language code; finding the last
        // yard's name shows that the whole answer was saved.
        String key = home.getString(R.string.app_state) + "hi"; // per state and language
        assertTrue(home.storage.preferences.getString(key, "").contains("बड़नगर"));

        // A cached copy shows without a call: an empty one gives the no-data view.
        home.storage.editor.putString(key, "{\"Market\":{},\"Commodity\":[]}").commit();
        build().setup();
        assertTrue(text(s("no_data_found")).isShown());

        // No cache, and no market yards in the answer: the error view, whose button tries again.
        home.storage.editor.remove(key).commit();
        build().create();
        // The name is swapped after create() and restored before the retry, so the failing load
        // and the successful retry differ only in that name.
        home.stateInfo.name = "Nowhere";
        controller.start().resume().visible();
        idleMainUntil(home.connectionIssueLottie::isShown);
        assertTrue(text(s("something_went_wrong")).isShown());
        home.stateInfo.name = home.getString(R.string.app_state);
        home.refreshButton.performClick();
        idleMainUntil(() -> cards().size() == 9);
    }

    @Test
    @Config(qualifiers = "h560dp")
    public void drawerAndBottomBarOpenEachView() throws Exception {
        build().setup();
        // At h560dp only two cards fit, so each check below lists the first two cards of a view.
        assertCards(y(YARDS[0]), y(YARDS[1]));
        // 0 asserts that no bottom item is checked on the market view.
        assertChecked(R.id.nav_market, 0);
        nav(R.id.nav_district);
        assertCards("नीमच", "मंदसौर");
        assertChecked(R.id.nav_district, R.id.bottom_nav_district);
        tap(R.id.bottom_nav_commodity);
        assertCards("गेहूं लोकवन", "गेहूं शरबती");
        assertChecked(R.id.nav_commodity, R.id.bottom_nav_commodity);
        tap(R.id.bottom_nav_district_market);
        assertCards("नीमच", "मंदसौर");
        assertChecked(R.id.nav_district_market, R.id.bottom_nav_district_market);

        // A district opens its market yards; the toolbar's back arrow returns to the list where it was.
        home.cardAdapterRecycler.scrollToPosition(4);
        assertCards(DISTRICTS);
        card("उज्जैन").performClick();
        assertCards(y("उज्जैन"), y("बड़नगर"));
        // The toolbar's first ImageButton is its navigation button: a back arrow here, while at
        // the start of refreshKeyboardAndBack it opens the drawer.
        find(home.toolbar, v -> v instanceof ImageButton).performClick();
        assertCards(DISTRICTS);
    }

    void assertGrid(View card, String extras) throws Exception {
        card.performClick();
        Intent grid = next();
        assertEquals(DataGridActivity.class.getName(), grid.getComponent().getClassName());
        // Extras go into a TreeMap so their keys print sorted, which puts Category first, as the
        // expected string assumes.
        Map<String, Object> map = new TreeMap<>();
        for (String key : grid.getExtras().keySet()) map.put(key, grid.getExtras().get(key));
        // "#" in the expected text becomes the card's current colour, so "2, Color=#, Name=X" must
        // match "{Category=2, Color=#RRGGBB, Name=X}".
        assertEquals("{Category=" + extras.replace("#", color(card)) + "}", map.toString());
    }

    @Test
    public void cardTapOpensItsPriceGrid() throws Exception {
        open();
        // Categories seen are 2 for a yard (which also carries its District), 0 for a district and
        // 1 for a commodity, whose title is split into Name and Variety.
        assertGrid(card(y("मनासा")), "2, Color=#, District=नीमच, Name=मनासा");
        nav(R.id.nav_district);
        assertCards(DISTRICTS);
        assertGrid(card("मंदसौर"), "0, Color=#, Name=मंदसौर");
        tap(R.id.bottom_nav_commodity);
        // The commodity list can fill in after the tap, so the test waits for the wanted card
        // before clicking it.
        idleMainUntil(() -> cards().contains("लहसुन ऊटी"));
        assertGrid(card("लहसुन ऊटी"), "1, Color=#, Name=लहसुन, Variety=ऊटी");
    }

    void star(String title, String toast, int icon) throws Exception {
        View button = card(title).findViewById(R.id.home_card_favourite_button);
        button.performClick();
        // The toast is the card title followed by the message; the test waits because the toast
        // can come after the click returns.
        idleMainUntil(() -> (title + s(toast)).equals(ShadowToast.getTextOfLatestToast()));
        // Checks which drawable resource the button's background was created from: filled when
        // added, unfilled when removed.
        assertEquals(icon, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    // The app's next start: what apply() saved is on disk, and preferences are read from there again.
    static void restartApp() throws Exception {
        // Blocks until writes queued by apply() are on disk; it must come before the cache is
        // dropped, or the next read could miss them.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Clearing ContextImpl's static cache makes the next getSharedPreferences call load the
        // file again.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    }

    void favourites(String... titles) throws Exception {
        restartApp();
        open();
        // Tab 1 is the favourites list, reopened after the restart.
        home.tabLayout.getTabAt(1).view.performClick();
        assertCards(titles);
    }

    @Test
    public void starTogglesPersistedFavourites() throws Exception {
        open();
        star(y("मनासा"), "toast_added_favourite", R.drawable.icon_card_favourite_fill);
        star(y("रतलाम"), "toast_added_favourite", R.drawable.icon_card_favourite_fill);
        home.tabLayout.getTabAt(1).view.performClick();
        assertCards(y("मनासा"), y("रतलाम"));
        home.onBackPressed();
        // Back on the favourites tab returns to tab 0 instead of leaving the screen.
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        idleMainUntil(() -> cards().size() == 9);

        favourites(y("मनासा"), y("रतलाम"));
        star(y("मनासा"), "toast_removed_favourite", R.drawable.icon_card_favourite_no_fill);
        home.onBackPressed();
        idleMainUntil(() -> cards().size() == 9);
        star(y("नीमच"), "toast_added_favourite", R.drawable.icon_card_favourite_fill);
        // The favourites follow yard order, not starring order: नीमच was starred last but is
        // listed first.
        favourites(y("नीमच"), y("रतलाम"));
    }

    void chooseColour(String title, int index) {
        // Opens the card's colour dialog, then clicks the list item at the given index.
        card(title).findViewById(R.id.home_card_color_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    @Test
    public void colourChoicePersists() throws Exception {
        open();
        chooseColour(y("नीमच"), 3);
        assertEquals(y("नीमच") + s("toast_color_change"), ShadowToast.getTextOfLatestToast());
        // Index 3 gives #C5CAE9; for index 5 the test records whatever colour results and checks
        // only that it survives a restart.
        assertEquals("#C5CAE9", color(card(y("नीमच"))));
        restartApp();
        open();
        assertEquals("#C5CAE9", color(card(y("नीमच"))));
        chooseColour(y("नीमच"), 5);
        String chosen = color(card(y("नीमच")));
        restartApp();
        open();
        assertEquals(chosen, color(card(y("नीमच"))));
    }

    @Test
    public void actionButtonOpensComments() throws Exception {
        open();
        card(y("नीमच")).findViewById(R.id.home_card_action_button).performClick();
        Intent chat = next();
        assertEquals(ChatEngineActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the bare yard name, without the header suffix.
        assertEquals("नीमच", chat.getStringExtra("ChatFactory_Name_INTENT"));
    }

    @Test
    public void searchFiltersCurrentView() throws Exception {
        open();
        tap(R.id.header_search_icon);
        // The editable field inside the SearchView, found by appcompat's id.
        TextView query = home.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        query.setText("neem"); // Latin letters also find the names they transliterate to
        assertCards(y("नीमच"));
        query.setText("xyz");
        // A query that matches nothing shows the no-data animation instead of cards.
        idleMainUntil(home.noDataLottie::isShown);
        query.setText("मना");
        assertCards(y("मनासा"));
        nav(R.id.nav_district); // another page: the query is cleared
        assertCards(DISTRICTS);
        assertEquals("", query.getText().toString());
        tap(R.id.bottom_nav_commodity);
        // The commodity view holds eight cards at this height; the search then narrows to the two
        // garlic varieties.
        idleMainUntil(() -> cards().size() == 8);
        query.setText("लहसुन");
        assertCards("लहसुन देसी", "लहसुन ऊटी");
    }

    @Test
    public void newsNewestFirstAndKept() throws Exception {
        open();
        tap(R.id.bottom_nav_news);
        assertTrue(text(s("fetching_news")).isShown());
        RecyclerView news = home.newsAdapterRecycler;
        // News loads asynchronously; the test waits until four rows are laid out.
        idleMainUntil(() -> news.isShown() && news.getChildCount() == 4);
        String dates = "";
        for (int i = 0; i < 4; i++) dates += ((TextView) news.getChildAt(i).findViewById(R.id.news_date)).getText() + " ";
        // Newest first, with Devanagari digits; two items share a date.
        assertEquals("०५-०३-२०२४ ०५-०३-२०२४ ०२-०३-२०२४ ०१-०३-२०२४ ", dates);
        nav(R.id.nav_market);
        idleMainUntil(() -> cards().size() == 9);
        tap(R.id.bottom_nav_news);
        // Checked at once, without waiting: returning shows the list already loaded.
        assertTrue(news.isShown());
    }

    @Test
    public void newsWithoutATokenKeepsTheMarketPage() throws Exception {
        server.stop(); // a first start with the API unreachable: no TOKEN stored
        try {
            build().setup();
            idleMainUntil(home.connectionIssueLottie::isShown);
            tap(R.id.bottom_nav_news);
            assertEquals(s("toast_something_went_wrong"), ShadowToast.getTextOfLatestToast());
            assertChecked(R.id.nav_market, 0);
        } finally {
            // Restarted in finally, so the retry below and later tests reach the API even when an
            // assertion fails.
            startServer();
        }
        home.refreshButton.performClick(); // the API is back
        idleMainUntil(() -> cards().size() == 9);
    }

    void chooseLanguage(int index) {
        nav(R.id.nav_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 selects English and index 0 Hindi, judging by the toolbar titles after each
        // restart; the positive button confirms.
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void languageChoiceRestarts() throws Exception {
        open();
        chooseLanguage(1);
        Intent restart = next();
        assertTrue(home.isFinishing());
        home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("Neemuch Mandi", home.toolbar.getTitle());
        idleMainUntil(() -> cards().contains(y("Neemuch")));
        chooseLanguage(1); // the language in use: no restart
        // Runs queued tasks first, so a restart, if one were scheduled, would already show in
        // isFinishing.
        later(0);
        assertFalse(home.isFinishing());
        chooseLanguage(0);
        home = Robolectric.buildActivity(HomeActivity.class, next()).setup().get();
        assertEquals("नीमच मंडी", home.toolbar.getTitle());
    }

    @Test
    public void drawerLinksFromSettings() throws Exception {
        open();
        nav(R.id.nav_share);
        // The share action starts a chooser that wraps the share intent in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Daily crop prices"));
        nav(R.id.nav_rate);
        assertEquals("https://www.example.com/rate", next().getDataString());
        int[] items = {R.id.nav_website, R.id.nav_privacy, R.id.nav_terms, R.id.nav_contact_us};
        String[] pages = {"WebView https://www.example.com/", "WebView https://www.example.com/privacy", "WebView https://www.example.com/terms", "ContactUs null"};
        for (int i = 0; i < 4; i++) {
            nav(items[i]);
            Intent page = next();
            // The class name loses its package and "Activity", e.g. ".Activities.WebViewActivity"
            // becomes "WebView"; the contact page passes no link, which prints as "null".
            assertEquals(pages[i], page.getComponent().getShortClassName().replaceAll(".*\\.|Activity", "") + " " + page.getStringExtra("WebView_Link_INTENT"));
        }
        // None of these links changes the checked drawer item.
        assertChecked(R.id.nav_market, 0);
    }

    void slideDrawer() { // the drawer slides on drawn frames, which Robolectric does not draw
        // Time passes first, computeScroll then applies the drawer's scroller position, and
        // later(0) runs what that posted.
        later(1);
        home.drawerLayout.computeScroll();
        later(0);
    }

    @Test
    public void refreshKeyboardAndBack() throws Exception {
        open();
        tap(R.id.header_refresh_icon);
        assertTrue(home.progressView.isShown());
        // The progress view stays up for a while; after three seconds it is gone and the toast
        // reports that the data is already current.
        later(3);
        assertFalse(home.progressView.isShown());
        assertEquals(s("toast_already_updated_data"), ShadowToast.getTextOfLatestToast());

        find(home.toolbar, v -> v instanceof ImageButton).performClick();
        slideDrawer();
        assertTrue(home.drawerLayout.isDrawerOpen(home.navigationView));
        home.onBackPressed();
        slideDrawer();
        assertFalse(home.drawerLayout.isDrawerOpen(home.navigationView));

        tap(R.id.header_search_icon);
        InputMethodManager keyboard = home.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(home.searchView.findViewById(androidx.appcompat.R.id.search_src_text), 0);
        // Tapping the home view hides the keyboard.
        home.homeView.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // The first back press only warns; a second one finishes the activity.
        home.onBackPressed();
        assertEquals(s("toast_close_app_confirmation"), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void customAdsCarouselRow() throws Exception {
        open();
        // The first row of the card list holds the horizontal ads carousel.
        RecyclerView carousel = home.cardAdapterRecycler.getChildAt(0).findViewById(R.id.horizontal_ads);
        assertTrue(carousel.isShown());
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals(0, home.bannerAdView.getChildCount()); // no banner beside custom ads
        idleMainUntil(() -> ((ImageView) carousel.getChildAt(0)).getDrawable() != null);
        LinearLayoutManager pages = (LinearLayoutManager) carousel.getLayoutManager();
        Set<Integer> shown = new HashSet<>();
        // Samples the first visible page once per second for seven seconds, with later(1) running
        // after each sample; seeing both 0 and 1 means it advanced on its own.
        for (int second = 0; second < 7; second++, later(1)) shown.add(pages.findFirstVisibleItemPosition());
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), shown); // it moves on by itself
        int page = pages.findFirstVisibleItemPosition();
        pages.findViewByPosition(page).performClick();
        // The page at position p opens the offer numbered p + 1.
        assertEquals("https://www.example.com/offer/" + (page + 1), next().getDataString());
    }

    // A launch whose settings fetch has completed (it replaces the settings objects)
    void launch() throws Exception {
        Object settings = FormatUtils.appConfig;
        build().setup();
        // An identity check: it waits until the fetch has replaced the settings object with a new
        // one.
        idleMainUntil(() -> FormatUtils.appConfig != settings);
    }

    @Test
    public void ratingPromptAndUpdateSnackbar() throws Exception {
        // Six launches: only the fifth starts the Play rating activity, and getNextStartedActivity
        // is null on the others.
        for (int launch = 1; launch <= 6; launch++) { // the first fetches the settings: a prompt every 5 launches
            launch();
            Intent prompt = shadowOf(home).getNextStartedActivity();
            assertEquals(launch == 5, prompt != null && prompt.getComponent().getClassName().endsWith("PlayCoreDialogWrapperActivity"));
        }

        // Play has downloaded an update newer than the settings' soft update code: a snackbar offers the install.
        oa.b_2.installStatus = 11;
        launch();
        // Set after the fetch so the fetched value cannot overwrite it; pause and resume make the
        // activity check for the update again.
        FormatUtils.appConfig.SoftUpdateVersionCode = 106;
        controller.pause().resume();
        idleMainUntil(() -> text("Install") != null);
        text("Install").performClick();
        // Tapping Install brings the install status back to 0.
        assertEquals(0, oa.b_2.installStatus);
    }
}
