/*
 * Opens the price grid with HomeActivity's extras and drives it against the API server, checking
 * loading states, row controls, display switches, date choices, PDF sharing, scrolling and
 * interstitials. shown() flattens gridDataLayout into one string (the shimmer, a message, or name
 * min max date per row), and waitFor and reload poll the main looper until that string starts as
 * expected. setUp resets static grid state left by earlier activities and installs an ads config
 * whose counters are all 2, then records the loaded interstitial that adShown compares against.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainFor;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.app.Activity;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.android.material.R.id;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.karumi.dexter.*;

import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import grid.*;
import models.AdsConfig;
import wellarel.in.neemuch_mandi.Activities.*;
import wellarel.in.neemuch_mandi.Admob.MainApp;

/** The price grid, opened as HomeActivity's cards open it, against the API stand-in. */
public class DataGridActivityTest extends AppTest {
    /**
     * The first row in ASCII digits; hi() turns it into the Devanagari digits the grid shows by
     * default.
     */
    static final String WHEAT = "गेहूं लोकवन 480 520 05-03-2024; ";
    MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    ActivityController<DataGridActivity> controller;
    DataGridActivity grid;
    MaterialDatePicker<?> picker;
    /**
     * The interstitial object seen last; a different one means the earlier ad was shown and
     * replaced.
     */
    Object ad;

    @Before
    public void setUp() {
        new CacheStore(app).putString("TOKEN", server.token()); // as HomeActivity stores it from the remote config
        // The row pool, cached shimmer and back-press flag are static and would carry over from
        // earlier tests' grids.
        GridBuilder.rowPool.clear();
        GridBuilder.cachedShimmer = null;
        FormatUtils.backPressHandled = false;
        // Dropping Dexter's singleton makes each test's permission requests start fresh.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        // Every counter is 2, so refresh, back, yesterday and previous-day actions each show an
        // interstitial on every second use.
        app.adsConfig = FormatUtils.adsConfig = new Gson().fromJson("{Interstitial_Ad:x,Grid_Refresh_Count:2,Grid_Back_Count:2,"
                + "Grid_Yesterday_Count:2,Grid_Previous_Count:2}", AdsConfig.class);
        app.loadInterstitial();
        // Records the first loaded ad, so the first check in a test compares against it.
        adShown();
    }

    @After
    public void tearDown() {
        // Puts back the JVM default time zone that one test changes.
        TimeZone.setDefault(null);
    }

    /** With the extras of HomeActivity's openMarketGrid (0), openVarietyGrid (1) or openDistrictGrid (2). */
    void open(String name, int category, String... extra) {
        Intent intent = new Intent(app, DataGridActivity.class).putExtra("Name", name).putExtra("Category", category).putExtra("Color", "#FFE0B2");
        // An extra is a key and value pair, such as Variety with a variety name.
        if (extra.length > 0) intent.putExtra(extra[0], extra[1]);
        if (controller != null) controller.pause().stop().destroy(); // the user left the last one
        grid = (controller = Robolectric.buildActivity(DataGridActivity.class, intent).setup()).get();
    }

    void market() throws InterruptedException {
        open("नीमच", 0);
        waitFor(hi(WHEAT));
    }

    static String hi(String ascii) {
        StringBuilder out = new StringBuilder();
        // Each ASCII digit maps to the Devanagari digit at the same offset: '4' is 4 past '0', so
        // it becomes the character 4 past '०', which is ४.
        for (char c : ascii.toCharArray()) out.append(c >= '0' && c <= '9' ? (char) (c - '0' + '०') : c);
        return out.toString();
    }

    static String day(long millisAgo) {
        // SimpleDateFormat uses the JVM default time zone, so this follows whatever zone a test
        // has set.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - millisAgo));
    }

    /** "shimmer", the no-data/offline message, or "name min max date; " per row. */
    String shown() {
        ViewGroup content = (ViewGroup) grid.gridDataLayout.getChildAt(0);
        // While loading, the first child is the cached shimmer itself, compared by identity.
        if (content == null || content == GridBuilder.cachedShimmer) return content == null ? "" : "shimmer";
        // A message view exists only in the no-data and offline states; otherwise every child is a
        // row.
        TextView message = content.findViewById(R.id.textview);
        String rows = message != null ? message.getText().toString() : "";
        // For each row, reads the name, min and max cells and the date, spacing the cells and
        // ending the row with a semicolon.
        for (int i = 0; message == null && i < content.getChildCount(); i++)
            for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.child_date})
                rows += ((TextView) content.getChildAt(i).findViewById(id)).getText() + (id == R.id.child_date ? "; " : " ");
        return rows;
    }

    /** Runs the app and its clock until the grid shows start, its switches on for rows only. */
    void waitFor(String start) throws InterruptedException {
        try {
            idleMainUntil(() -> {
                // Advancing the paused looper's clock 10 ms per poll lets delayed posts run too,
                // not only work that is due now.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                // The weight switch is enabled only while rows show, so a start string containing
                // a semicolon (a row) needs it enabled and a message needs it disabled.
                return shown().startsWith(start) && grid.weightSwitch.isEnabled() == start.contains(";");
            });
        } catch (AssertionError timeout) {
            // On timeout the comparison runs once more, so the failure reports the expected and
            // actual text instead of a bare timeout.
            assertEquals(start, shown());
        }
    }

    /** The grid reloads on action: the shimmer while the API stand-in is held (it answers under its lock), then start. */
    void reload(Runnable action, String start) throws InterruptedException {
        // The server answers under its own monitor, so holding it keeps the reply back until the
        // shimmer has been seen.
        synchronized (server) {
            action.run();
            idleMainUntil(() -> shown().equals("shimmer") && !grid.weightSwitch.isEnabled());
        }
        waitFor(start);
    }

    void tap(int viewId) {
        grid.findViewById(viewId).performClick();
    }

    boolean adShown() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = app.interstitialAd != ad; // a shown ad is dismissed and the next one loaded
        ad = app.interstitialAd;
        return shown;
    }

    String title() {
        return grid.mainTitle.getText().toString();
    }

    @Test
    public void loadShowsTheShimmerThenApiRowsThenTheCacheAndTheOfflineView() throws Exception {
        reload(() -> open("नीमच", 0), hi(WHEAT));
        // split drops the trailing empty piece after the last "; ", so six pieces means six rows.
        assertEquals(6, shown().split("; ").length);
        // The title is today's date in Devanagari digits, followed by the per-20-kg label.
        assertEquals("नीमच\u00A0मार्केट यार्ड " + hi(day(0)) + "\u00A0की कीमत (२० किलोग्राम)", grid.cardHeader.getText() + " " + title());

        open("गेहूं", 1, "Variety", "लोकवन"); // each variety its own rows
        waitFor(hi("नीमच\u00A0मार्केट यार्ड 480 520 05-03-2024; मनासा"));
        open("गेहूं", 1, "Variety", "शरबती");
        waitFor(hi("उज्जैन\u00A0मार्केट यार्ड 570 655 05-03-2024; नीमच\u00A0मार्केट यार्ड 560 640 05-03-2024; "));

        new CacheStore(app).putString("TOKEN", ""); // requests fail from now on (401)
        market(); // within GridDataRefreshTime: the stored rows, no request
        // No request was made, so no call is pending.
        assertNull(grid.pendingCall);
        // A zero refresh interval makes the stored rows count as expired, so the next open sends a
        // request.
        FormatUtils.cacheTimeout.GridDataRefreshTime = 0;
        market(); // expired, the request fails: the stored rows
        // The request was made and failed, yet the stored rows still show.
        assertNotNull(grid.pendingCall);
        // With no active network, a market opened for the first time here has nothing stored, so
        // only the offline message shows.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open("मनासा", 0);
        waitFor("आपका इंटरनेट संबंध जाँच करिए");
    }

    static int icon(View row, int viewId) {
        // Reads the drawable resource the background was created from, which tells a filled icon
        // from an outlined one.
        return shadowOf(row.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    static String votes(View row) {
        // Gives up, down, both joined, or empty, according to which thumb icons are filled.
        return (icon(row, R.id.child_correct_button) == R.drawable.icon_thumb_up_fill ? "up" : "")
                + (icon(row, R.id.child_incorrect_button) == R.drawable.icon_thumb_down_fill ? "down" : "");
    }

    @Test
    public void rowDetailsExpandAndCollapseAndThumbsSetAndClearEachOther() throws Exception {
        open("नीमच", 2, "District", "नीमच");
        waitFor(hi(WHEAT));
        assertEquals("मध्य प्रदेश | नीमच", grid.cardLocation.getText().toString());
        View row = ((ViewGroup) grid.gridDataLayout.getChildAt(0)).getChildAt(0), head = row.findViewById(R.id.grid_row_default_visible);
        View up = row.findViewById(R.id.child_correct_button), down = row.findViewById(R.id.child_incorrect_button);
        head.performClick();
        assertEquals(R.drawable.icon_less_details, icon(row, R.id.child_row_expand_icon));
        assertTrue(row.findViewById(R.id.grid_row_child_view).isShown());
        head.performClick();
        assertFalse(row.findViewById(R.id.grid_row_child_view).isShown());
        up.performClick();
        assertEquals("up", votes(row));
        // Down replaces up, and tapping the filled one again clears it.
        down.performClick();
        assertEquals("down", votes(row));
        down.performClick();
        assertEquals("", votes(row));
        // An up vote and an open row are set before the refresh, so the check after it shows both
        // reset.
        up.performClick();
        head.performClick();
        reload(() -> tap(R.id.header_refresh_icon), hi(WHEAT)); // the rebuilt grid starts collapsed, without votes
        // The same view object is checked after the rebuild, so it is expected to be reused and
        // reset rather than replaced.
        assertEquals("", votes(row));
        assertEquals(R.drawable.icon_more_details, icon(row, R.id.child_row_expand_icon));
        assertFalse(row.findViewById(R.id.grid_row_child_view).isShown());
        up.performClick();
        assertEquals("up", votes(row));
    }

    @Test
    public void switchesRewriteTheCellsInEnglishDigitsAndPer100KgAndPersist() throws Exception {
        market();
        // The numeric switch shows ASCII digits, and the 20 kg label changes with it.
        grid.numericLanguageSwitch.performClick();
        waitFor(WHEAT + "गेहूं शरबती 560 640 05-03-2024; ");
        assertEquals("20 कि.ग्रा.", grid.twentyKgText.getText().toString());
        // The weight switch multiplies prices by five for 100 kg: 480 per 20 kg becomes 2400, and
        // 520 becomes 2600.
        grid.weightSwitch.performClick();
        String per100Kg = "गेहूं लोकवन 2400 2600 05-03-2024; गेहूं शरबती 2800 3200 05-03-2024; ";
        waitFor(per100Kg);
        assertEquals(day(0) + "\u00A0की कीमत (100 किलोग्राम)", title());

        open("नीमच", 0);
        // Both switches are still on in a newly opened grid, so their state outlives the activity.
        assertTrue(grid.numericLanguageSwitch.isChecked() && grid.weightSwitch.isChecked());
        waitFor(per100Kg);
    }

    /** Types date in the date picker's text input (opened if need be): true when it can be confirmed. */
    boolean pick(String date) throws InterruptedException {
        // The picker is reused while still added; otherwise the previous-day button opens it and
        // the header toggle switches it to text entry.
        if (picker == null || !picker.isAdded()) {
            tap(R.id.fab_previous_day);
            idleMainUntil(() -> (picker = (MaterialDatePicker<?>) grid.getSupportFragmentManager().findFragmentByTag("DatePicker")) != null && picker.getDialog() != null);
            picker.requireDialog().findViewById(id.mtrl_picker_header_toggle).performClick();
        }
        ((TextInputLayout) picker.requireDialog().findViewById(id.mtrl_picker_text_input_date)).getEditText().setText(date);
        // Confirm is enabled only for a date inside the allowed range.
        return picker.requireDialog().findViewById(id.confirm_button).isEnabled();
    }

    @Test
    public void todayYesterdayAndAPickedPreviousDayReloadTheGrid() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo")); // the picker's UTC midnight is the day before here
        market();
        reload(() -> tap(R.id.fab_yesterday), hi(WHEAT));
        // 86400000 ms is one day, so the title starts with yesterday's date.
        assertTrue(title().startsWith(hi(day(86400000L))));
        assertFalse(adShown());
        tap(R.id.fab_yesterday); // the same day: no reload; every second tap shows an interstitial
        assertTrue(adShown());

        FormatUtils.appConfig.PreviousDataDate = "2024-03-01"; // the range starts at the first data date
        // Text entry takes month/day/two-digit year; the day before the first data date is
        // refused, the first data date itself accepted.
        assertFalse(pick("2/29/24"));
        assertTrue(pick("3/4/24"));
        // The picked day's rows differ from today's, so the new prefix proves a different day was
        // loaded.
        reload(() -> picker.requireDialog().findViewById(id.confirm_button).performClick(), hi("गेहूं लोकवन 470 505 04-03-2024; सोयाबीन"));
        assertTrue(title().startsWith(hi("04-03-2024")));
        // The first previous-day pick is only the first count toward an ad.
        assertFalse(adShown());
        reload(() -> tap(R.id.fab_today), hi(WHEAT));
        assertTrue(title().startsWith(hi(day(0))));

        FormatUtils.appConfig.PreviousDataDate = null; // none stored: from 1 December 2021
        assertFalse(pick("11/30/21"));
        assertTrue(pick("12/1/21"));
        // The first allowed day has no rows, so the no-data message shows.
        reload(() -> picker.requireDialog().findViewById(id.confirm_button).performClick(), "हमको कोई डेटा मिला नहीं");
        // This is the second previous-day pick, so an interstitial shows.
        assertTrue(adShown());

        // A day picked while today's request is still out: only the picked day's rows show.
        FormatUtils.cacheTimeout.GridDataRefreshTime = 0;
        // Holding the server keeps today's reply back, so the day is picked while that request is
        // outstanding.
        synchronized (server) {
            tap(R.id.fab_today);
            retrofit2.Call<?> today = grid.pendingCall;
            assertTrue(pick("3/4/24"));
            picker.requireDialog().findViewById(id.confirm_button).performClick();
            // Picking a day cancels the call still out for today.
            assertTrue(today.isCanceled());
            // After 300 ms the grid must still be loading the picked day, not showing today's
            // stored rows.
            idleMainFor(300);
            assertEquals("shimmer", shown()); // not today's stored rows
        }
        waitFor(hi("गेहूं लोकवन 470 505 04-03-2024; सोयाबीन"));
        assertTrue(title().startsWith(hi("04-03-2024")));
    }

    /** Visibilities of the watermark, the share message, the banner. */
    String pdfViews() {
        // Visibilities print as ints, 0 for VISIBLE and 8 for GONE, so "8 8 0" means watermark and
        // message gone and banner shown.
        return grid.pdfWatermark.getVisibility() + " " + grid.pdfShareContent.getVisibility() + " " + grid.bannerAdView.getVisibility();
    }

    void answer(Activity asking, String permission, int result) {
        // Result 0 is PERMISSION_GRANTED; it is also recorded in the app's shadow so later
        // permission checks pass.
        if (result == 0) shadowOf(app).grantPermissions("android.permission." + permission);
        // Delivers the answer with the request code of the activity's last permission request.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, new String[]{"android.permission." + permission}, new int[]{result});
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void shareAsksForStorageThenSharesTheGridAsAPdfNamedAfterTheCrop() throws Exception {
        // FileProvider keeps the first app's folders for the process; each test here has new ones.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it to clear the cached roots.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        market();
        tap(R.id.fab_share_pdf); // the system asks for storage: denied
        answer(grid, "WRITE_EXTERNAL_STORAGE", -1);
        // Denied: watermark and share message stay gone, the banner stays visible, and the refusal
        // toast shows.
        assertEquals("8 8 0 माफ करना, हम ये सम्मति के बिना आगे नहीं बढ़ पाएंगे", pdfViews() + " " + ShadowToast.getTextOfLatestToast());
        tap(R.id.fab_share_pdf); // granted: Dexter asks for reading too, on its own screen
        answer(grid, "WRITE_EXTERNAL_STORAGE", 0);
        Intent asking = shadowOf(grid).getNextStartedActivity();
        // While permission is being asked, watermark and share message show and the banner is
        // hidden, ready for drawing.
        assertEquals("0 0 8", pdfViews());
        tap(R.id.fab_share_pdf); // while Dexter asks: its error listener hides the watermark again
        assertEquals("8 8 8 कुछ गलत हो रहा है", pdfViews() + " " + ShadowToast.getTextOfLatestToast());

        answer(Robolectric.buildActivity(DexterActivity.class, asking).setup().get(), "READ_EXTERNAL_STORAGE", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is a chooser; the share intent sits inside its EXTRA_INTENT.
        Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is named after the grid's name plus .pdf and served through the app's
        // FileProvider authority.
        assertEquals("नीमच.pdf", pdf.getLastPathSegment());
        assertEquals("wellarel.in.neemuch_mandi.fileprovider", pdf.getAuthority());
        String bytes = pdf();
        // One page, whose MediaBox width equals the grid view's width.
        assertTrue(bytes, bytes.startsWith("%PDF") && bytes.contains("/Count 1/Kids[3 0 R ]") && bytes.contains("[0 0 " + grid.wholeView.getWidth() + " "));
        assertEquals("8 8 0", pdfViews());

        // Taken while watermark and share message are gone, this height covers the grid alone.
        int gridOnly = grid.wholeView.getHeight(); // the watermark and share message hidden again
        tap(R.id.fab_share_pdf); // granted already: drawn once they are shown and laid out
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(grid).getNextStartedActivity());
        // The page height read from the MediaBox must exceed the grid-only height, as watermark
        // and share message were laid out into the drawing.
        assertTrue(pdf(), Integer.parseInt(pdf().replaceAll("(?s).*MediaBox\\[0 0 \\d+ (\\d+)].*", "$1")) > gridOnly);
    }

    String pdf() throws Exception {
        // Reads the file the share wrote to the app's external files directory.
        return new String(Files.readAllBytes(Paths.get(grid.getExternalFilesDir(null).getPath(), "नीमच.pdf")));
    }

    @Test
    public void rowsScrollClearOfTheActionButtons() throws Exception {
        market();
        ScrollView scroll = (ScrollView) grid.wholeView.getParent();
        // Smooth scrolling is off so fullScroll jumps straight to the bottom.
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) grid.gridDataLayout.getChildAt(0);
        View last = rows.getChildAt(rows.getChildCount() - 1);
        int[] row = new int[2], buttons = new int[2];
        last.getLocationOnScreen(row);
        grid.findViewById(R.id.fab_comments).getLocationOnScreen(buttons);
        // The bottom of the last row must lie at or above the top of the comments button.
        assertTrue(row[1] + last.getHeight() + " > " + buttons[1], row[1] + last.getHeight() <= buttons[1]);
    }

    @Test
    public void commentsButtonOpensTheChatOfTheGridsName() throws Exception {
        open("गेहूं", 1, "Variety", "लोकवन"); // a crop's grid: a row per market yard
        waitFor(hi("नीमच\u00A0मार्केट यार्ड 480 520 05-03-2024; मनासा\u00A0मार्केट यार्ड 475 510"));
        tap(R.id.fab_comments);
        Intent[] chat = new Intent[1];
        // The chat is started after queued work, so the wait keeps polling for it.
        idleMainUntil(() -> (chat[0] = shadowOf(grid).getNextStartedActivity()) != null);
        assertEquals(ChatEngineActivity.class.getName(), chat[0].getComponent().getClassName());
        // The crop name with category false, which the chat screen shows without the market-yard
        // suffix.
        assertEquals("गेहूं false", chat[0].getStringExtra("ChatFactory_Name_INTENT") + " " + chat[0].getBooleanExtra("ChatFactory_Category_INTENT", true));
    }

    @Test
    public void refreshMenuReloadsAndBackLeavesWithAnInterstitialEverySecondTime() throws Exception {
        market();
        // The first refresh counts once toward an ad; the second one shows it.
        reload(() -> tap(R.id.header_refresh_icon), hi(WHEAT));
        assertFalse(adShown());
        reload(() -> tap(R.id.header_refresh_icon), hi(WHEAT));
        assertTrue(adShown());
        grid.onBackPressed();
        // Back is the first counted back press, so it leaves without an ad.
        assertFalse(adShown());
        assertTrue(grid.isFinishing());

        open("नीमच", 0); // the next visit's back press (the toolbar arrow) is the second: the ad, then leaving
        // The toolbar's navigation arrow is reached as the header's touchable ImageButton.
        for (View v : grid.findViewById(R.id.home_header).getTouchables()) if (v instanceof ImageButton) v.performClick();
        // The ad shows first; the activity finishes only once it is dismissed.
        assertFalse(grid.isFinishing());
        assertTrue(adShown());
        assertTrue(grid.isFinishing());
    }
}
