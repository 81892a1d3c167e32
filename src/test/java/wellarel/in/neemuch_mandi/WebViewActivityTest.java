package wellarel.in.neemuch_mandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import grid.FormatUtils;
import localization.LanguageStrings;
import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import wellarel.in.neemuch_mandi.Admob.MainApp;

/** Web page: the drawer's Website link in WebViewActivity. */
public class WebViewActivityTest extends AppTest {
    static final String LINK = "https://www.example.com/";
    MainApp app;

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        // FormatUtils keeps these as static fields, so each test sets them itself instead of
        // relying on whatever values they hold.
        FormatUtils.backPressHandled = false;
        // Every second refresh and every second back press show an interstitial.
        FormatUtils.adsConfig.WebView_Refresh_Count = 2;
        FormatUtils.adsConfig.WebView_Back_Count = 2;
    }

    // The intent HomeNavigationListener.openWebPage builds for the drawer's Website item
    WebViewActivity open() {
        Intent intent = new Intent(app, WebViewActivity.class);
        intent.putExtra("WebView_Link_INTENT", LINK);
        intent.putExtra("WebView_Header_Name_INTENT", LanguageStrings.activeStrings.get("nav_website"));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Finds the toolbar's navigation arrow as its first ImageButton child, since the header icons
     * are looked up by id instead.
     */
    static View backArrow(Toolbar toolbar) {
        for (int i = 0; ; i++) if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
    }

    @Test
    public void loadsReloadsOpensInBrowserAndGoesBack() throws Exception {
        WebViewActivity page = open();
        Toolbar toolbar = page.findViewById(R.id.home_header);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(LanguageStrings.activeStrings.get("nav_website"), toolbar.getTitle().toString());
        assertEquals(LINK, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(View.VISIBLE, page.progressLottie.getVisibility());

        web.getWebViewClient().onPageFinished(page.webView, LINK);
        assertEquals(View.GONE, page.errorView.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        // A loaded interstitial (stand-in) is shown on the second refresh.
        l7.a_2 ad = new l7.a_2();
        app.interstitialAd = ad;
        toolbar.findViewById(R.id.header_refresh_icon).performClick();
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.VISIBLE, page.progressLottie.getVisibility());
        // No callback yet, because this is only the first of the two refreshes the counter needs.
        assertNull(ad.callback);

        // A failed load (the WebView then finishes its error page) keeps the error overlay up.
        web.getWebViewClient().onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", LINK);
        web.getWebViewClient().onPageFinished(page.webView, LINK);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(LanguageStrings.activeStrings.get("something_went_wrong"), page.errorFirstText.getText().toString());
        // This retry is expected to be the counter's second refresh, so the toolbar icon and the
        // error button count together. The wait below ends once the app has dropped its
        // interstitial reference after showing it.
        page.refreshButton.performClick();
        assertEquals(2, web.getReloadInvocations());
        assertEquals(View.GONE, page.refreshButton.getVisibility());
        idleMainUntil(() -> app.interstitialAd == null);

        toolbar.findViewById(R.id.header_search_icon).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(LINK, browser.getDataString());
        assertFalse(page.isFinishing());

        // Back arrow: first press of the counter, no ad.
        backArrow(toolbar).performClick();
        assertTrue(page.isFinishing());

        // Back key on a second page: the second press waits for the ad to close, then goes back.
        WebViewActivity second = open();
        // The back counter outlives the first page, whose arrow press was number one, so this key
        // press on a new activity is number two.
        app.interstitialAd = ad = new l7.a_2();
        second.onBackPressed();
        assertFalse(second.isFinishing());
        assertNotNull(ad.callback);
        idleMainUntil(second::isFinishing);
        assertFalse(FormatUtils.backPressHandled);
    }
}
