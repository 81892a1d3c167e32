/*
 * Robolectric tests of the app's ads and crash reporting. They cover banners moving into the
 * screens that host them, interstitials on every Nth counted action, the app-open ad on returning
 * to the foreground, and uncaught exceptions recorded in server.errors() and then handed to the
 * handler installed before. Activities are opened through open(), which records each controller so
 * closeActivities can take it down from whatever state it reached. resetProcessState restores
 * process-wide state before each test, since statics and ProcessLifecycleOwner outlive a single
 * test.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import a7.h_2;
import grid.FormatUtils;
import i7.t2_2;
import i7.u2_2;
import models.AdsConfig;
import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.Activities.SplashActivity;
import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import wellarel.in.neemuch_mandi.Admob.AppOpenAdsManager;
import wellarel.in.neemuch_mandi.Admob.MainApp;

/** Ads through the ad stand-in: banners, interstitials, the app-open ad; and StartupTask. */
public class AdsTest extends AppTest {
    private final List<ActivityController<? extends AppCompatActivity>> opened = new ArrayList<>();
    private MainApp app;

    @Before
    public void resetProcessState() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        u2_2 sdk = u2_2.b();
        sdk.c = sdk.d = false;
        sdk.f = null;
        // Static flags survive between tests in one process, so both are cleared before each test.
        AppOpenAdsManager.isShowingAd = FormatUtils.backPressHandled = false;
        // ProcessLifecycleOwner: no activity started, no observers left by earlier tests
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        // Zero counters with pause and stop marked sent make the owner look fully backgrounded, so
        // the first activity start sends ON_START and ON_RESUME afresh.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // A fresh registry at CREATED has no observers, so observers added in earlier tests never
        // receive this test's events.
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ReflectionHelpers.setField(owner, "mRegistry", registry);
    }

    @After
    public void closeActivities() {
        for (ActivityController<? extends AppCompatActivity> c : opened) {
            // The state is read once before stepping down: a resumed activity gets pause, stop and
            // destroy, while the splash screen, only started, gets stop and destroy.
            Lifecycle.State state = c.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop();
            if (state.isAtLeast(Lifecycle.State.CREATED)) c.destroy();
        }
    }

    private <A extends AppCompatActivity> ActivityController<A> open(Class<A> type, Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so every opened screen is
        // resumed.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Home on a fresh start; the remote config brings the ad settings (initAds) and the first ads load. */
    private ActivityController<HomeActivity> homeWithAdSettings() throws Exception {
        ActivityController<HomeActivity> home = open(HomeActivity.class, null);
        idleMainUntil(() -> app.interstitialAd != null);
        return home;
    }

    @Test
    public void bannersLoadIntoTheirScreensAndTheHomeBannerGivesWayToCustomAds() throws Exception {
        // A later launch: MainApp starts with the ad settings an earlier launch stored
        app.preferenceStore.putString("ADMOB_ADS", "{\"IsAdsVisible\":true,\"Home_Banner\":\"home-unit\",\"Grid_Banner\":\"grid-unit\"}");
        app.onCreate();
        // Kept by reference: the wait below ends once initAds installs a new AdsConfig object,
        // even one with equal values.
        AdsConfig stored = FormatUtils.adsConfig;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(u2_2.b().d);
        t2_2 sdkListener = u2_2.b().f.listener;
        h_2 homeBanner = app.homeBanner;
        h_2 gridBanner = app.gridBanner;
        assertEquals(View.VISIBLE, homeBanner.getVisibility());
        assertEquals(View.VISIBLE, gridBanner.getVisibility());

        HomeActivity home = open(HomeActivity.class, null).get();
        // The home screen hosts the app-wide banner view rather than one of its own.
        assertSame(home.bannerAdView, homeBanner.getParent());
        // The remote config calls initAds again; the custom ads hide the home banner
        idleMainUntil(() -> FormatUtils.adsConfig != stored && app.bannersSuppressed
                && home.cardAdapterRecycler.getChildCount() > 1);
        assertEquals(View.GONE, homeBanner.getVisibility());
        // These identity checks show the second initAds reused the existing listener and banner
        // views instead of building new ones.
        assertSame(sdkListener, u2_2.b().f.listener);
        assertSame(homeBanner, app.homeBanner);
        assertSame(gridBanner, app.gridBanner);

        // The wait required more than one child, so child 1 exists; its card starts the grid
        // screen, whose intent is replayed into a real DataGridActivity.
        home.cardAdapterRecycler.getChildAt(1).findViewById(R.id.home_card).performClick();
        DataGridActivity grid = open(DataGridActivity.class, shadowOf(home).getNextStartedActivity()).get();
        assertSame(grid.bannerAdView, gridBanner.getParent());
        // Suppression hides only the home banner; the grid banner stays visible.
        assertEquals(View.VISIBLE, gridBanner.getVisibility());
    }

    @Test
    public void interstitialOnEveryNthActionAndABackPressSentOnOnceWithoutOne() throws Exception {
        HomeActivity home = homeWithAdSettings().get();
        // The website drawer item starts WebViewActivity; its intent is reused below to open new
        // visits of the same page.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_website, 0);
        Intent page = shadowOf(home).getNextStartedActivity();
        WebViewActivity web = open(WebViewActivity.class, page).get();
        // WebView_Refresh_Count 3: the third refresh shows the ad, and a new one loads after it closes
        l7.a_2 first = app.interstitialAd;
        web.refreshButton.performClick();
        web.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two refreshes stay below the count of 3, so the same interstitial is still loaded.
        assertSame(first, app.interstitialAd);
        web.refreshButton.performClick();
        // A different ad object means the first was shown and replaced, and the refresh leaves the
        // page open.
        idleMainUntil(() -> app.interstitialAd != null && app.interstitialAd != first);
        assertFalse(web.isFinishing());

        // WebView_Back_Count 3, one press per visit of the page: the third shows the ad and leaves when
        // it closes; at the sixth no ad has loaded, and the press is sent on once, not counted again.
        for (int press = 1; press <= 6; press++) {
            Activity visit = press == 1 ? web : open(WebViewActivity.class, page).get();
            l7.a_2 shown = app.interstitialAd;
            // With a count of 3, press 6 is the next multiple; removing the loaded ad leaves
            // nothing to show.
            if (press == 6) app.interstitialAd = null;
            visit.onBackPressed();
            // Only press 3 keeps its page open while the ad shows; every other press, including
            // press 6 without an ad, finishes at once.
            assertEquals(press != 3, visit.isFinishing());
            if (press == 3)
                idleMainUntil(() -> visit.isFinishing() && app.interstitialAd != null && app.interstitialAd != shown);
            // The counter grows by exactly one per press across all visits, press 6 included.
            assertEquals(press, web.preferenceHelper.preferences.getLong("WebView_Back_Count_Admob", 0));
            assertFalse(FormatUtils.backPressHandled);
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() throws Exception {
        ActivityController<HomeActivity> home = homeWithAdSettings();
        AppOpenAdsManager manager = app.appOpenAdsManager;
        idleMainUntil(() -> manager.appOpenAd != null);
        c7.a_2 first = manager.appOpenAd;
        // Background (ProcessLifecycleOwner sends ON_STOP 700 ms after the last stop) and back
        home.pause().stop();
        // One second covers the 700 ms delay, so the process counts as backgrounded before it
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart().resume();
        // A different object after resuming shows the first ad was used and another loaded.
        idleMainUntil(() -> manager.appOpenAd != null && manager.appOpenAd != first);
        assertFalse(AppOpenAdsManager.isShowingAd);

        // Coming back through the splash screen, AppOpenAdThread shows it a moment later
        c7.a_2 second = manager.appOpenAd;
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start();
        opened.add(splash);
        // Right after the splash screen starts, the ad is still unused; it changes only later.
        assertSame(second, manager.appOpenAd);
        idleMainUntil(() -> manager.appOpenAd != null && manager.appOpenAd != second);
    }

    @Test
    public void aCrashIsReportedToTheApiThenPassedOn() throws Exception {
        homeWithAdSettings();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        try {
            // As on a device, the platform's handler is in place before the app starts
            Thread.UncaughtExceptionHandler platform = (thread, error) -> passedOn.add(error);
            Thread.setDefaultUncaughtExceptionHandler(platform);
            app.onCreate();
            // The handler changes once the app installs its own, which still reaches the platform
            // one, as passedOn confirms.
            idleMainUntil(() -> Thread.getDefaultUncaughtExceptionHandler() != platform);
            // Counting first makes the check ignore reports from earlier steps.
            int reports = server.errors().size();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("grid crash");
            });
            crashing.start();
            // join also waits for the uncaught-exception handling, which runs on the crashing
            // thread before it ends.
            crashing.join();
            assertEquals(reports + 1, server.errors().size());
            String report = server.errors().get(reports).toString();
            assertTrue(report, report.contains("Neemuch Mandi") && report.contains("IllegalStateException: grid crash"));
            assertEquals("grid crash", passedOn.get(0).getMessage());
        } finally {
            // The default handler is JVM-wide, so restoring it keeps this test's handler out of
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
