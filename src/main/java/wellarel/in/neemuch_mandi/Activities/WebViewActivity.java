/*
 * Shows a web link inside the app, with the link and title taken from the launching intent, under
 * an overlay that switches between a loading animation and an error panel. onCreate reads the
 * extras, binds the views, puts the overlay in its loading state and starts the load. The WebView
 * client then either hides the overlay when a page finishes or swaps in the error panel when a
 * load fails. The loadFailed field keeps a later finish from hiding that error. Refreshes and
 * counted back presses each bump a stored counter, and every Nth one asks MainApp for an
 * interstitial.
 */
package wellarel.in.neemuch_mandi.Activities;

import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import wellarel.in.neemuch_mandi.Admob.MainApp;
import wellarel.in.neemuch_mandi.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.callbacks.MultiCallback;
import app.listeners.MultiActionClickListener;
import app.listeners.WebViewBackListener;
import grid.CacheStore;
import grid.FormatUtils;
import localization.LanguageStrings;

public class WebViewActivity extends AppCompatActivity
{
    public static final int INITIAL_ZERO = 0;

    public MaterialButton refreshButton;
    public LottieAnimationView connectionLottie, progressLottie, noDataLottie;
    public ConstraintLayout errorView;
    public TextView errorFirstText, errorSecondText;
    public String link, headerName;
    public WebView webView;
    public CacheStore preferenceHelper;
    public boolean loadFailed;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Bundle extras = getIntent().getExtras();
        // Without extras the link is empty and the title falls back to the localized app name;
        // with extras, a missing key yields an empty string.
        if(extras != null)
        {
            String linkIntent = extras.getString("WebView_Link_INTENT", "");
            link = linkIntent == null ? "" : linkIntent;
            headerName = extras.getString("WebView_Header_Name_INTENT", "");
        }
        else
        {
            link = "";
            headerName = LanguageStrings.activeStrings.get("app_local_language_name");
        }
        preferenceHelper = new CacheStore(this);

        webView = findViewById(R.id.web_view);
        errorView = findViewById(R.id.error_view);
        refreshButton = findViewById(R.id.error_refresh_button);
        errorFirstText = findViewById(R.id.error_first_text);
        errorSecondText = findViewById(R.id.error_second_text);
        noDataLottie = findViewById(R.id.error_lottie_no_data_found);
        connectionLottie = findViewById(R.id.error_lottie_connection_issue);
        progressLottie = findViewById(R.id.error_lottie_progress);

        MaterialToolbar topAppBar = findViewById(R.id.home_header);
        topAppBar.setTitle(LanguageStrings.activeStrings.get("app_local_language_name"));
        refreshButton.setText(LanguageStrings.activeStrings.get("error_refresh_button"));
        refreshButton.setOnClickListener(new WebViewBackListener(this));

        // Clears loadFailed and shows the progress animation before any load is started.
        showLoadingView();

        topAppBar = findViewById(R.id.home_header);
        // The header passed in the intent replaces the app-name title set above.
        topAppBar.setTitle(headerName);
        MenuItem browserItem = topAppBar.getMenu().findItem(R.id.header_search_icon);
        browserItem.setIcon(R.drawable.icon_webview_browser);
        // Clearing any action view leaves the item as a plain icon, whose taps reach the menu item
        // listener set below.
        browserItem.setActionView(null);
        topAppBar.setNavigationIcon(R.drawable.icon_header_back_arrow);
        topAppBar.setNavigationOnClickListener(new MultiActionClickListener(WebViewActivity.this, 1));

        topAppBar.setOnMenuItemClickListener(new MultiCallback(WebViewActivity.this, 1));

        try
        {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(link);
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, String url)
                {
                    // Every link opens in this same WebView instead of being handed to another
                    // app; returning true tells WebView the navigation was handled here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // This runs for each finished page, including ones reached through links. A
                    // page that failed keeps the error overlay.
                    if (loadFailed) return;
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                    // A page that cannot be loaded (offline, say) shows the error overlay.
                    loadFailed = true;
                    showErrorView();
                }
            });
        }
        catch (Exception e)
        {
            // If setup or the first load throws, the error panel appears at once instead of a
            // progress animation that would never be replaced.
            showErrorView();
        }
    }

    /**
     * Putting the overlay back into loading state also clears loadFailed, so a successful reload
     * can hide the overlay again in onPageFinished.
     */
    public final void reloadPage()
    {
        try
        {
            if (webView != null)
            {
                showLoadingView();
                webView.reload();
            }
        }
        catch (Exception e)
        {
            showErrorView();
        }
        // Every call is counted, even when webView is null or the reload threw. With
        // WebView_Refresh_Count set to 3, refreshes 3, 6 and 9 request an interstitial; a setting
        // of 0 turns this off and also keeps the modulo from dividing by zero.
        long count = preferenceHelper.preferences.getLong("WebView_Refresh_Count_Admob", 0L) + 1;
        preferenceHelper.putLong("WebView_Refresh_Count_Admob", count);
        // Show an interstitial every N refreshes
        if (FormatUtils.adsConfig.WebView_Refresh_Count != 0 && count % FormatUtils.adsConfig.WebView_Refresh_Count == 0)
            ((MainApp) getApplication()).showInterstitial(false, WebViewActivity.this);
    }

    /**
     * Loading state: the overlay shows only the progress animation over a visible WebView, and
     * resetting loadFailed here lets onPageFinished hide the overlay again.
     */
    public final void showLoadingView()
    {
        loadFailed = false;
        errorView.setVisibility(View.INVISIBLE);
        connectionLottie.setVisibility(View.GONE);
        progressLottie.setVisibility(View.VISIBLE);
        noDataLottie.setVisibility(View.GONE);
        errorSecondText.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        errorFirstText.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed()
    {
        // showInterstitial sets FormatUtils.backPressHandled when it re-sends a back press after finding no
        // ad. That re-sent press skips the counter, so one press is never counted twice.
        if (!FormatUtils.backPressHandled)
        {
            long count = preferenceHelper.preferences.getLong("WebView_Back_Count_Admob", 0L) + 1;
            preferenceHelper.putLong("WebView_Back_Count_Admob", count);
            // On the Nth counted press the method returns without finishing and leaves the outcome
            // to showInterstitial; with WebView_Back_Count at 2, presses 2, 4 and 6 take this
            // path.
            if (FormatUtils.adsConfig.WebView_Back_Count != 0 && count % FormatUtils.adsConfig.WebView_Back_Count == 0)
            {
                ((MainApp) getApplication()).showInterstitial(true, WebViewActivity.this);
                return;
            }
        }
        // Cleared before finishing so that the next real press is counted again.
        FormatUtils.backPressHandled = false;
        super.onBackPressed();
    }

    /**
     * Error state: the WebView is hidden and the connection animation, a message and the refresh
     * button are shown.
     */
    public final void showErrorView()
    {
        errorView.setVisibility(View.INVISIBLE);
        connectionLottie.setVisibility(View.VISIBLE);
        progressLottie.setVisibility(View.GONE);
        noDataLottie.setVisibility(View.GONE);
        errorSecondText.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        errorFirstText.setVisibility(View.VISIBLE);
        // The message depends on connectivity at this moment: with no active network, or one that
        // is not connected, it reads no_internet_connection; otherwise it reads
        // something_went_wrong.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean hasNetworkConnection = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        errorFirstText.setText(hasNetworkConnection ? LanguageStrings.activeStrings.get("something_went_wrong") : LanguageStrings.activeStrings.get("no_internet_connection"));
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
