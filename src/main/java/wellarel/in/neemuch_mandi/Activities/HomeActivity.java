/*
 * Runs the home screen for market data and news: onCreate binds views, titles every menu, tab and
 * toolbar item from LanguageStrings.activeStrings, attaches listeners and a looping progress
 * animation, then calls loadMarketData and sets up the rating prompt and update check.
 * loadMarketData shows MarketData cached in CacheStore under cacheKey, or a loading panel when
 * nothing is cached, and always hands on to loadRemoteConfig. That method stores remote config
 * values in CacheStore and the FormatUtils static configs, refetches market data through
 * HomeMarketCallback when the cache is stale or absent, and fetches custom ads that hide the home
 * banner. fetchNews loads news on a worker thread and posts the result back to the main looper.
 * One error panel takes a loading, no-data or error look through showLoadingState, showNoData and
 * showErrorState, and refreshCurrentPage and onBackPressed read those visibilities and the checked
 * drawer item to decide what to do.
 */
package wellarel.in.neemuch_mandi.Activities;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import a9.h7_2;

import androidx.appcompat.app.AppCompatActivity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ActivityClickListener;

import wellarel.in.neemuch_mandi.Admob.MainApp;
import wellarel.in.neemuch_mandi.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.r;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.listeners.ProgressAnimatorListener;
import app.listeners.HomeNavClickListener;
import app.listeners.HomeToolbarMenuListener;
import app.listeners.HomeUpdatedToastRunnable;
import app.listeners.HomeKeyboardHideListener;
import app.listeners.UpdateSuccessListener;
import app.listeners.HomeMarketCallback;
import app.listeners.HomeNavigationListener;
import app.listeners.ReviewCompleteListener;
import app.listeners.TabSelectionListener;
import app.listeners.BottomNavListener;
import app.listeners.HomeClickListener;

import app.home.CardAdapter;
import app.home.CardCallbacks;

import api.ApiClient;
import api.ApiService;

import ads.AdItem;

import model.MarketData;
import model.StateInfo;

import news.NewsAdapter;
import news.NewsItem;
import news.NewsRequest;

import models.AdsConfig;
import models.AppConfig;
import models.CacheTimeout;

import grid.CacheStore;
import grid.FormatUtils;

import localization.LanguageStrings;

import toast.Toaster;
import util.TextChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import lb.n_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sc.f_2;
import sc.k_2;
import sc.m_2;

import ta.i_2;

import ua.g;

/**
 * Views, calls and caches are public fields, so static helpers such as refreshCurrentPage and
 * openLink, and the listener objects built in onCreate, can work through a reference to this
 * activity. The CardCallbacks overrides further down switch the visible panel or start another
 * activity.
 */
public class HomeActivity extends AppCompatActivity implements CardCallbacks {
    public static final int defaultValue;
    public LinearLayout homeView, bannerAdView, progressView;
    public ConstraintLayout errorView;
    public MaterialToolbar toolbar;
    public SearchView searchView;
    public TextView errorFirstText, errorSecondText;
    public MaterialButton refreshButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public RecyclerView cardAdapterRecycler, newsAdapterRecycler;
    public BottomNavigationView bottomNavigationView;
    public LottieAnimationView connectionIssueLottie, progressLottie, noDataLottie;
    public ApiService apiService;
    /**
     * Set in loadRemoteConfig's completion handler; kept so onBackPressed and onDestroy can cancel
     * a market request still in flight.
     */
    public Call<MarketData> marketCall;
    public Call<ArrayList<AdItem>> adsCall;
    /**
     * Requested once in onCreate. onCreate and every onResume add success listeners to this same
     * task, and a task that has already succeeded runs newly added listeners right away.
     */
    public Task<oa.a_2> appUpdateInfoTask;
    /**
     * Set by fetchNews and cancelled by onBackPressed and onDestroy.
     */
    public Call<ArrayList<NewsItem>> newsCall;
    public CardAdapter gridAdapter;
    /**
     * Filled off the main thread in fetchNews. While it is non-empty and newsAdapter exists,
     * fetchNews shows them again instead of calling the API.
     */
    public ArrayList<NewsItem> newsList;
    public NewsAdapter newsAdapter;
    public StateInfo stateInfo;
    /**
     * Last non-empty list returned by the ads call; loadMarketData gives it to each grid adapter
     * it builds, so the ads survive a rebuild of the grid.
     */
    public ArrayList<AdItem> adsList;
    public CacheStore storage;
    /**
     * State name followed by language; for example, name "StateA" and language "en" give
     * "StateAen", so each language keeps its own cached MarketData and expiry entry.
     */
    public String cacheKey;
    public oa.b_2 appUpdateManager;
    /**
     * First visible row saved by onItemOpened, where -1 means nothing to restore. onBackPressed
     * and showListView read it, and showListView resets it to -1 once used.
     */
    public int savedScrollPosition = -1;
    /**
     * Counts back presses that reached the exit check; at 0 a press only shows a toast.
     */
    public int backPressCount = 0;
    public ValueAnimator progressAnimator;
    public MainApp mainApp;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        // The cast throws ClassCastException unless the application class is MainApp; mainApp is
        // used for banner and ad setup.
        mainApp = (MainApp) getApplication();

        cardAdapterRecycler = findViewById(R.id.card_adapter_recycler);
        errorView = findViewById(R.id.error_view);
        refreshButton = findViewById(R.id.error_refresh_button);
        errorFirstText = findViewById(R.id.error_first_text);
        errorSecondText = findViewById(R.id.error_second_text);
        noDataLottie = findViewById(R.id.error_lottie_no_data_found);
        connectionIssueLottie = findViewById(R.id.error_lottie_connection_issue);
        progressView = findViewById(R.id.linear_progress_view);
        bannerAdView = findViewById(R.id.banner_ad_view);
        progressLottie = findViewById(R.id.error_lottie_progress);
        newsAdapterRecycler = findViewById(R.id.news_adapter_recycler);
        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        stateInfo = new StateInfo();
        apiService = ApiClient.getInstance().getService();

        storage = new CacheStore(this);
        navigationView = findViewById(R.id.navigation_view);
        tabLayout = findViewById(R.id.header_tab_layout);
        toolbar = findViewById(R.id.home_header);
        drawerLayout = findViewById(R.id.home_drawer);
        homeView = findViewById(R.id.home_view);

        // A single shared instance is kept in the static field oa.d_2.a and built only on first
        // use; holding the class lock makes sure two callers at once still build it only once. It
        // is built from the application context, or from the given context when that returns null.
        oa.q_2 updateComponent;
        Context applicationContext = getApplicationContext();
        synchronized (oa.d_2.class) {
            if (oa.d_2.a == null) {
                Context appContext = applicationContext.getApplicationContext();
                h7_2 contextHolder = new h7_2(appContext != null ? appContext : applicationContext);
                oa.d_2.a = new oa.q_2(contextHolder);
            }
            updateComponent = oa.d_2.a;
        }

        // appUpdateManager is taken from that shared instance, and c() gives the task whose result
        // UpdateSuccessListener and onResume inspect.
        appUpdateManager = (oa.b_2) updateComponent.a.zza();
        appUpdateInfoTask = appUpdateManager.c();

        // Both parts of cacheKey are fixed here, so a later change to the active language reaches
        // the key only when the activity is created again.
        stateInfo.language = LanguageStrings.activeStrings.get("app_language");
        stateInfo.name = getString(R.string.app_state);
        cacheKey = stateInfo.name + stateInfo.language;
        refreshButton.setText(LanguageStrings.activeStrings.get("error_refresh_button"));

        // The checked drawer item is how this screen tracks its page: fetchNews, onBackPressed and
        // refreshCurrentPage compare it with nav_news.
        navigationView.setCheckedItem(R.id.nav_market);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // The toggle's starting position and content description follow
        // whether the drawer is already open.
        toggle.syncState();


        NavigationView navigationView1 = this.navigationView;
        navigationView1.getMenu().findItem(R.id.nav_district).setTitle(LanguageStrings.activeStrings.get("nav_district"));
        navigationView1.getMenu().findItem(R.id.nav_commodity).setTitle(LanguageStrings.activeStrings.get("nav_commodity"));
        navigationView1.getMenu().findItem(R.id.nav_market).setTitle(LanguageStrings.activeStrings.get("nav_market"));
        navigationView1.getMenu().findItem(R.id.nav_district_market).setTitle(LanguageStrings.activeStrings.get("nav_district_market"));
        navigationView1.getMenu().findItem(R.id.nav_news).setTitle(LanguageStrings.activeStrings.get("nav_news"));
        navigationView1.getMenu().findItem(R.id.nav_language).setTitle(LanguageStrings.activeStrings.get("nav_language"));
        navigationView1.getMenu().findItem(R.id.nav_share).setTitle(LanguageStrings.activeStrings.get("nav_share"));
        navigationView1.getMenu().findItem(R.id.nav_rate).setTitle(LanguageStrings.activeStrings.get("nav_rate"));
        navigationView1.getMenu().findItem(R.id.nav_website).setTitle(LanguageStrings.activeStrings.get("nav_website"));
        navigationView1.getMenu().findItem(R.id.nav_contact_us).setTitle(LanguageStrings.activeStrings.get("nav_contact_us"));
        navigationView1.getMenu().findItem(R.id.nav_privacy).setTitle(LanguageStrings.activeStrings.get("nav_privacy"));
        navigationView1.getMenu().findItem(R.id.nav_terms).setTitle(LanguageStrings.activeStrings.get("nav_terms"));
        navigationView1.getMenu().findItem(R.id.nav_header_1).setTitle(LanguageStrings.activeStrings.get("nav_header_1"));
        navigationView1.getMenu().findItem(R.id.nav_header_2).setTitle(LanguageStrings.activeStrings.get("nav_header_2"));
        navigationView1.getMenu().findItem(R.id.nav_header_3).setTitle(LanguageStrings.activeStrings.get("nav_header_3"));
        navigationView1.setNavigationItemSelectedListener(new HomeNavigationListener(this));
        TabLayout tabLayout1 = this.tabLayout;
        // Objects.requireNonNull fails fast with NullPointerException if the layout has fewer than
        // two tabs; onBackPressed and onItemOpened rely on tab 0 being the market tab and tab 1
        // the favourites.
        Objects.requireNonNull(tabLayout1.getTabAt(0)).setText(LanguageStrings.activeStrings.get("tab_market"));
        Objects.requireNonNull(tabLayout1.getTabAt(1)).setText(LanguageStrings.activeStrings.get("tab_favourite"));
        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        tabLayout1.addOnTabSelectedListener(tabSelectionListener);
        Toolbar materialToolbar = this.toolbar;
        materialToolbar.setTitle(LanguageStrings.activeStrings.get("app_local_language_name"));
        materialToolbar.setNavigationOnClickListener(new HomeNavClickListener(this));
        materialToolbar.setOnMenuItemClickListener(new HomeToolbarMenuListener(this));
        BottomNavigationView bottomNavigationView1 = this.bottomNavigationView;
        bottomNavigationView1.getMenu().findItem(R.id.bottom_nav_district).setTitle(LanguageStrings.activeStrings.get("nav_district"));
        bottomNavigationView1.getMenu().findItem(R.id.bottom_nav_commodity).setTitle(LanguageStrings.activeStrings.get("nav_commodity"));
        bottomNavigationView1.getMenu().findItem(R.id.bottom_nav_district_market).setTitle(LanguageStrings.activeStrings.get("nav_district_market"));
        bottomNavigationView1.getMenu().findItem(R.id.bottom_nav_news).setTitle(LanguageStrings.activeStrings.get("nav_news"));
        bottomNavigationView1.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // The bottom bar starts on its first item; it follows the drawer's Market page instead.
        HomeNavigationListener.checkBottomItem(this, R.id.nav_market);
        homeView.setOnClickListener(new HomeKeyboardHideListener(this,this));

        refreshButton.setOnClickListener(new HomeClickListener(this));

        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A 0 to 1 sweep every 2 seconds at constant speed keeps driving the progress listener
        // until onDestroy cancels it.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(2000L);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        progressAnimator.start();

        // Request the notification permission on Android 13 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // The key gets a counter suffix so each registration is distinct.
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                // The result is ignored. If the user declines, nothing changes here, and the check
                // above asks again on a later onCreate while the permission is still missing.
                @Override
                public void onActivityResult(Boolean granted) {
                }
            }).launch("android.permission.POST_NOTIFICATIONS");
        }

        //Initialize Home Banner.
        mainApp.attachHomeBanner(bannerAdView);

        // Runs before the rating and update checks, so the cached grid or the loading panel is in
        // place first; it also starts the remote config and ads requests.
        loadMarketData();

        //Play Store Rating Popup.
        long cnt = storage.preferences.getLong("PlayStoreRatingPopupCnt", 0) + 1;
        // cnt counts home screen creations. With PlayStoreRatingPopupCnt set to 5 and 9 stored,
        // cnt becomes 10 and 10 % 5 == 0 starts a review request, while 11 to 14 do not. A setting
        // of 0 skips the modulo, which would throw ArithmeticException, and so turns the prompt
        // off.
        if (FormatUtils.appConfig.PlayStoreRatingPopupCnt != 0)
            if (cnt % FormatUtils.appConfig.PlayStoreRatingPopupCnt == 0) {
                // Uses the application context when there is one, falling back to this activity.
                ta.f_2 reviewManager = new ta.f_2(new i_2(applicationContext == null ? this : applicationContext));
                i_2 reviewService = reviewManager.a;
                g reviewLogger = i_2.c;
                reviewLogger.a("requestInAppReview (%s)", reviewService.b);
                Task task;
                // When reviewService.a is null the request fails at once: an error is logged under
                // the PlayCore tag if that level is loggable, and task becomes a failed task
                // carrying a ta.a_2.
                if (reviewService.a == null) {
                    Object[] logArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", g.b(reviewLogger.a, "Play Store app is either not installed or not the official version", logArgs));
                    }
                    task = Tasks.forException(new ta.a_2());
                } else {
                    // Otherwise a TaskCompletionSource is added to serviceConnection.e, with a
                    // ua.i_2 completion listener attached, while holding the serviceConnection.f
                    // lock.
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    ua.q_2 serviceConnection = reviewService.a;
                    ta.g reviewRequest = new ta.g(reviewService, taskCompletionSource, taskCompletionSource);
                    synchronized (serviceConnection.f) {
                        serviceConnection.e.add(taskCompletionSource);
                        taskCompletionSource.getTask().addOnCompleteListener(new ua.i_2(serviceConnection, taskCompletionSource, 0));
                    }
                    synchronized (serviceConnection.f) {
                        // k is incremented on every request; a previous value above 0 only adds a
                        // debug log, and the request is still posted.
                        if (serviceConnection.k.getAndIncrement() > 0) {
                            g connectionLogger = serviceConnection.b;
                            Object[] connectionLogArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", g.b(connectionLogger.a, "Already connected to the service.", connectionLogArgs));
                            }
                        }
                    }
                    // ta.g is posted to the handler returned by serviceConnection.a(), and task is
                    // the source's task, which completes through that source.
                    serviceConnection.a().post(new ua.k_2(serviceConnection, taskCompletionSource, reviewRequest));
                    task = taskCompletionSource.getTask();
                }
                // Both branches end here, so ReviewCompleteListener also receives failures,
                // including the immediate one from the null branch.
                task.addOnCompleteListener(new ReviewCompleteListener(this, reviewManager));
            }
        // Stored whether or not a prompt ran, so the counter keeps rising across launches.
        storage.putLong("PlayStoreRatingPopupCnt", cnt);

        // This listener and the two added in onResume all read update info; onResume also asks
        // appUpdateManager for a fresh task each time.
        appUpdateInfoTask.addOnSuccessListener(new UpdateSuccessListener(this));
    }

    /**
     * Shows the news page. An invalid stored TOKEN only shows a toast and leaves the current panel
     * as it was; otherwise the loading panel appears with the fetching message, and the news
     * already loaded is shown again or requested from the API.
     */
    public final void fetchNews() {
        String token = storage.preferences.getString("TOKEN", "");
        if (!TextChecks.isValid(token)) {
            Toaster.show(this, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
            return;
        }
        String fetchingMessage = LanguageStrings.activeStrings.get("fetching_news");
        showLoadingState();
        errorSecondText.setVisibility(android.view.View.VISIBLE);
        errorSecondText.setText(fetchingMessage);

        // A list loaded earlier is shown again with no network call, and scrolling to 0 returns to
        // its first item.
        if (newsAdapter != null && newsList != null && newsList.size() != 0) {
            progressLottie.setVisibility(android.view.View.GONE);
            errorView.setVisibility(android.view.View.GONE);
            newsAdapterRecycler.setVisibility(android.view.View.VISIBLE);
            newsAdapterRecycler.smoothScrollToPosition(0);
            return;
        }

        NewsRequest newsRequest = new NewsRequest();
        newsRequest.Type = 0;
        newsCall = apiService.getNews(token, newsRequest);
        newsCall.enqueue(new Callback<ArrayList<NewsItem>>() {
            @Override
            public final void onResponse(Call<ArrayList<NewsItem>> call, Response<ArrayList<NewsItem>> response) {
                // Only status 200 counts as data; any other code, including other 2xx codes, shows
                // the no-data panel.
                if (response.code() == 200) {
                    //Background Thread.
                    Executor executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            //Background Thread.
                            newsList = new ArrayList<>();
                            // Any exception is swallowed. A null body makes addAll throw, which
                            // leaves newsList empty, and the UI step turns that into the no-data
                            // panel. Collections.sort uses NewsItem's natural ordering.
                            try {
                                newsList.addAll(response.body());
                                Collections.sort(newsList);
                            } catch (Exception ignore) {
                            }
                            //UI Thread.
                            handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    //UI Thread.
                                    if (newsList == null || newsList.size() == 0) {
                                        showNoData();
                                    } else {
                                        // When Numeric_Language_Switch is true the adapter gets
                                        // "en", otherwise an empty string.
                                        newsAdapter = new NewsAdapter(HomeActivity.this, newsList, storage.getBoolean("Numeric_Language_Switch") ? "en" : "");
                                        newsAdapterRecycler.setAdapter(newsAdapter);
                                        // The list is revealed only if the drawer still has News
                                        // checked, because the user may have moved to another page
                                        // while the request ran; otherwise it waits in newsAdapter
                                        // for the next fetchNews.
                                        if (!(navigationView.getCheckedItem() == null) && navigationView.getCheckedItem().getItemId() == R.id.nav_news) {
                                            progressLottie.setVisibility(android.view.View.GONE);
                                            errorView.setVisibility(android.view.View.GONE);
                                            newsAdapterRecycler.setVisibility(android.view.View.VISIBLE);
                                            newsAdapterRecycler.smoothScrollToPosition(0);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    showNoData();
                }
            }

            @Override
            public final void onFailure(Call<ArrayList<NewsItem>> call, Throwable th) {
                // A transport failure, such as having no network, shows the error panel with its
                // refresh button.
                showErrorState();
            }
        });
    }

    /**
     * Loads remote config and ads. displayErrorState is true when no market data is cached; in
     * that case failures show the error panel and market data is fetched even if the cache timer
     * has not run out. With cached data, failures stay silent.
     */
    public final void loadRemoteConfig(boolean displayErrorState) {
        f_2 firebaseConfig = za.f_2.d().b(m_2.class).c();


        // The minimum fetch interval comes from
        // FormatUtils.cacheTimeout.RemoteConfigRefreshTimeSec. A negative value throws
        // IllegalArgumentException out of this method before anything is fetched, while 0 is
        // accepted.
        k_2.a_2 settingsBuilder = new k_2.a_2();
        long remoteConfigRefreshTimeSec = FormatUtils.cacheTimeout.RemoteConfigRefreshTimeSec;
        if (remoteConfigRefreshTimeSec < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + remoteConfigRefreshTimeSec
                    + " is an invalid argument");
        }
        settingsBuilder.a = remoteConfigRefreshTimeSec;
        k_2 fetchSettings = new k_2(settingsBuilder);
        // The settings are applied as a task on firebaseConfig's executor c, and its result is not
        // awaited.
        Tasks.call(firebaseConfig.c, new sc.d_2(firebaseConfig, fetchSettings));
        Context context = firebaseConfig.a;
        HashMap hashMap = new HashMap();
        // Reads R.xml.remote_config_defaults into hashMap. Each entry element holds a key tag and
        // a value tag; for example, <entry><key>K</key><value>V</value></entry> adds K mapped to
        // V.
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String key = null;
                String currentTag = null;
                String value = null;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // The pair is committed only when both texts were seen. An entry missing
                        // either one is logged and dropped, and both are reset so nothing carries
                        // over into the next entry.
                        if (xml.getName().equals("entry")) {
                            // We've reached the end of an entry. Add it to the results dict.
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Because currentTag is cleared at every end tag, whitespace text between
                        // tags is not read as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        // The hash comparisons only narrow the choice and the equals checks
                        // decide, so a tag counts as key or value only when its name is exactly
                        // that word. tagIndex 0 means key, 1 means value, and -1 means any other
                        // tag with text, which is logged.
                        int tagIndex = -1;
                        int hashCode = currentTag.hashCode();
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && currentTag.equals("value")) {
                                tagIndex = 1;
                            }
                        } else if (currentTag.equals("key")) {
                            tagIndex = 0;
                        }
                        if (tagIndex != 0) {
                            if (tagIndex != 1) {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        } else {
                            key = xml.getText();
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops the loop; entries committed before it stay in hashMap and still
            // become defaults.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Wraps the defaults map in a tc.f_2 together with tc.f_2.g, an empty JSONArray, an empty
        // JSONObject and 0L, then passes it to firebaseConfig.f.c. If building the JSON fails, the
        // break skips that call, so no defaults are set while the fetch below still runs.
        setDefaults:
        {
            tc.f_2 defaultsContainer;
            try {
                Date fetchTime = tc.f_2.g;
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject2 = new JSONObject();
                JSONObject jSONObject3 = new JSONObject(hashMap);
                defaultsContainer = new tc.f_2(jSONObject3, fetchTime, jSONArray, jSONObject2, 0L);
            } catch (JSONException e2) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
                Tasks.forResult(null);
                break setDefaults;
            }
            firebaseConfig.f.c(defaultsContainer).onSuccessTask(n_2.INSTANCE, new r(7));
        }
        try {
            // What happens next depends on how firebaseConfig.a() completes; a listener added
            // without an executor runs on the main thread, which the panel methods need.
            firebaseConfig.a().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public final void onComplete(Task<Boolean> task) {
                    // On failure the error panel appears only when there is no cached data to fall
                    // back on.
                    if (!task.isSuccessful()) {
                        if (displayErrorState) {
                            showErrorState();
                        }
                        return;
                    }
                    try {
                        // The four remote strings are stored, then parsed back into
                        // FormatUtils.adsConfig, cacheTimeout and appConfig.
                        storage.putString("TOKEN", firebaseConfig.b("TOKEN"));
                        storage.putString("ADMOB_ADS", firebaseConfig.b("ADMOB_ADS"));
                        storage.putString("CACHE_TIMEOUT", firebaseConfig.b("CACHE_TIMEOUT"));
                        storage.putString("APP_CONFIG", firebaseConfig.b("APP_CONFIG"));
                        FormatUtils.adsConfig = storage.getObject("ADMOB_ADS", AdsConfig.class);
                        FormatUtils.cacheTimeout = storage.getObject("CACHE_TIMEOUT", CacheTimeout.class);
                        FormatUtils.appConfig = storage.getObject("APP_CONFIG", AppConfig.class);
                        // A null result becomes a default object, so later reads such as
                        // appConfig.PlayStoreRatingPopupCnt in onCreate and the version codes in
                        // onResume do not hit null.
                        if (FormatUtils.appConfig == null) FormatUtils.appConfig = new AppConfig();
                        if (FormatUtils.adsConfig == null) FormatUtils.adsConfig = new AdsConfig();
                        if (FormatUtils.cacheTimeout == null) FormatUtils.cacheTimeout = new CacheTimeout();
                        HomeActivity activity = HomeActivity.this;
                        String remoteConfigToken = firebaseConfig.b("TOKEN");
                        boolean enableBackgroundTasks = displayErrorState;
                        //Fetch Commodity Data.
                        if (activity.storage.isExpired(FormatUtils.cacheTimeout.MarketCommodityDataRefreshTime, activity.cacheKey) || enableBackgroundTasks) {
                            try {
                                activity.marketCall = activity.apiService.getMarketData(remoteConfigToken, activity.stateInfo);
                                activity.marketCall.enqueue(new HomeMarketCallback(activity, enableBackgroundTasks));
                            } catch (Exception ignore) {
                                if (enableBackgroundTasks)
                                    activity.showErrorState();
                            }
                        }
                        // Ads are set up only after the new ads config is in FormatUtils, and the
                        // banner is attached again only if bannerAdView has no child yet.
                        mainApp.initAds();
                        if (bannerAdView.getChildCount() == 0)
                            mainApp.attachHomeBanner(bannerAdView);
                    } catch (Exception ignore) {
                        // Any exception while storing or parsing is handled like a failed fetch.
                        if (displayErrorState)
                            showErrorState();
                    }
                }
            });
        } catch (Exception ignore) {
            if (displayErrorState)
                showErrorState();
        }
        //Fetch Ads Data.
        try {
            // The ads request runs right after the config listener is registered and does not
            // depend on its result; a failed call is ignored, so the home banner stays.
            adsCall = apiService.getHorizontalAds(getString(R.string.horizontal_ads_id));
            adsCall.enqueue(new Callback<ArrayList<AdItem>>() {
                @Override
                public final void onResponse(Call<ArrayList<AdItem>> call, Response<ArrayList<AdItem>> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        ArrayList<AdItem> temp = response.body();
                        if (temp != null && temp.size() > 0) {
                            //Hide the home banner once custom ads are available.
                            mainApp.bannersSuppressed = true;
                            if (mainApp.homeBanner != null)
                                mainApp.homeBanner.setVisibility(View.GONE);

                            // Kept for grids that loadMarketData builds later; a grid already on
                            // screen gets the ads at once, with its item 0 refreshed.
                            adsList = temp;
                            //Try updating currently loaded adapter.
                            if (gridAdapter != null)
                                try {
                                    if (temp.size() > 0) {
                                        gridAdapter.adImages = temp;
                                        gridAdapter.notifyItemChanged(0);
                                    }
                                } catch (Exception ignore) {
                                }
                        }
                    }
                }

                @Override
                public final void onFailure(Call<ArrayList<AdItem>> call, Throwable th) {

                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the error panel with the refresh button and hides both lists. The first text reads
     * something_went_wrong when a network is connected and no_internet_connection otherwise.
     * refreshCurrentPage treats the visible connection lottie as a reason to reload.
     */
    public final void showErrorState() {
        // The panel is hidden while its children change and shown again at the end; showNoData and
        // showLoadingState follow the same order.
        errorView.setVisibility(android.view.View.INVISIBLE);
        connectionIssueLottie.setVisibility(android.view.View.VISIBLE);
        progressLottie.setVisibility(android.view.View.GONE);
        noDataLottie.setVisibility(android.view.View.GONE);
        errorSecondText.setVisibility(android.view.View.GONE);
        refreshButton.setVisibility(android.view.View.VISIBLE);
        errorFirstText.setVisibility(android.view.View.VISIBLE);

        boolean isConnected;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected)
            errorFirstText.setText(LanguageStrings.activeStrings.get("something_went_wrong"));
        else
            errorFirstText.setText(LanguageStrings.activeStrings.get("no_internet_connection"));

        cardAdapterRecycler.setVisibility(android.view.View.GONE);
        newsAdapterRecycler.setVisibility(android.view.View.GONE);
        errorView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Shows MarketData cached under cacheKey, or the loading panel with the longer message when
     * none is cached, and then always calls loadRemoteConfig. fetchFromNetwork is true only when
     * nothing is cached, which makes loadRemoteConfig fetch market data whatever its age and show
     * errors.
     */
    public final void loadMarketData() {
        MarketData marketData = storage.getObject(cacheKey, MarketData.class);
        boolean fetchFromNetwork = false;
        if (marketData == null) {
            String loadingMessage = LanguageStrings.activeStrings.get("loading_data_long_message");
            showLoadingState();
            errorSecondText.setVisibility(android.view.View.VISIBLE);
            errorSecondText.setText(loadingMessage);
            fetchFromNetwork = true;
        } else {
            // Even with cached data the loading panel is shown; the grid appears only when
            // showListView runs.
            showLoadingState();
            gridAdapter = new CardAdapter(this, marketData);
            // Ads fetched by an earlier loadRemoteConfig call are put into the new adapter before
            // it is attached.
            if (adsList != null)
                try {
                    if (adsList.size() > 0) {
                        gridAdapter.adImages = adsList;
                        gridAdapter.notifyItemChanged(0);
                    }
                } catch (Exception ignore) {
                }
            cardAdapterRecycler.setAdapter(gridAdapter);
        }
        //Fetch latest data from network.
        loadRemoteConfig(fetchFromNetwork);
    }

    /**
     * Back presses are handled in this order: an open drawer closes; off the news page, the
     * favourites tab returns to the market tab, and grid mode 5 returns to mode 4 at the saved
     * row; anything else goes to the exit check.
     */
    @Override
    public final void onBackPressed() {
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawers();
        } else {
            if (navigationView.getCheckedItem() == null ||
                    navigationView.getCheckedItem().getItemId() != R.id.nav_news) {
                // On tab position 1 the press switches to tab 0 and shows the market tab content
                // without leaving.
                if (gridAdapter != null && this.tabLayout != null && this.tabLayout.getSelectedTabPosition() == 1) {
                    TabLayout tabLayout1 = this.tabLayout;
                    if (tabLayout1 != null) {
                        tabLayout1.selectTab(tabLayout1.getTabAt(0));
                    }
                    gridAdapter.showMarketTab();
                    return;
                }

                //If item Clicked.
                if (gridAdapter != null) {
                    // In mode 5 the back arrow set by onItemOpened is replaced by the menu icon,
                    // fetchCities(4) brings back mode 4, and the saved row is scrolled to when one
                    // was recorded.
                    if (gridAdapter.viewMode == 5) {
                        if (toolbar != null) {
                            toolbar.setNavigationIcon(R.drawable.icon_header_menu);
                        }
                        gridAdapter.fetchCities(4);
                        if (savedScrollPosition != -1) {
                            cardAdapterRecycler.smoothScrollToPosition(savedScrollPosition);
                        }
                        return;
                    }
                }
            }

            // Ask for confirmation on the first back press.
            if (backPressCount == 0) {
                // The first press that gets here only shows the toast and raises backPressCount; a
                // later press that arrives with the count above 0 leaves.
                Toaster.show(this, LanguageStrings.activeStrings.get("toast_close_app_confirmation"), true);
                backPressCount += 1;
                return;
            }

            // Pending requests are cancelled before the default back handling so their callbacks
            // do not act on a closing screen.
            if (newsCall != null) {
                newsCall.cancel();
            }
            if (marketCall != null) {
                marketCall.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Reloads the current page only when it shows an error. While loading it does nothing. When
     * neither the error lottie nor the no-data lottie is showing, it only shows progressView and
     * runs HomeUpdatedToastRunnable after 3000 ms. From an error or no-data panel it reloads news
     * or market data, depending on the checked drawer item.
     */
    public static void refreshCurrentPage(HomeActivity homeActivity) {
        // Return if progress lottie is visible.
        if (homeActivity.progressLottie.getVisibility() == View.VISIBLE) return;

        // Invalid state: Return if none of items in navigation bar are checked.
        if (homeActivity.navigationView.getCheckedItem() == null) return;

        // No error is shown: only show the progress view for a while.
        if (homeActivity.connectionIssueLottie.getVisibility() != View.VISIBLE &&
                homeActivity.noDataLottie.getVisibility() != View.VISIBLE) {
            homeActivity.progressView.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this path must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new HomeUpdatedToastRunnable(homeActivity), 3000);
            return;
        }

        // Check if the news page is active.
        if (homeActivity.navigationView.getCheckedItem().getItemId() == R.id.nav_news) {
            homeActivity.fetchNews();
        } else {
            homeActivity.loadMarketData();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending calls and the progress animation are cancelled so their callbacks do not touch
        // views after the activity is gone.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (newsCall != null) {
            newsCall.cancel();
        }
        if (marketCall != null) {
            marketCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the back arrow that onBackPressed later swaps back, selects tab 0, and saves the first
     * visible row so the list can return to it. A filtered list saves -1, so no position is
     * restored.
     */
    @Override
    public final void onItemOpened() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.icon_header_back_arrow);
        }
        if (tabLayout != null) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
        try {
            CardAdapter currentAdapter = gridAdapter;

            if (!currentAdapter.isFiltered) {
                RecyclerView.LayoutManager layoutManager = cardAdapterRecycler.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                savedScrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                savedScrollPosition = -1;
            }
        } catch (Exception e) {
            // Any exception, such as a null gridAdapter or a layout manager that is not a
            // LinearLayoutManager, leaves savedScrollPosition at -1.
            savedScrollPosition = -1;
        }
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW. An invalid url, or startActivity throwing
     * because no app can handle it, ends in the something-went-wrong toast; once an activity has
     * started, the method returns before reaching the toast.
     */
    public static void openLink(HomeActivity activity, String url) {
        if (TextChecks.isValid(url)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return;
            } catch (Exception ignored) {

            }
        }
        Toaster.show(activity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
    }

    /**
     * Starts ChatEngineActivity for the named card, while an invalid name only shows a toast. The
     * intent is built and started on a new single-thread executor.
     */
    @Override
    public final void openChat(String name, boolean isVariety) {
        if (!TextChecks.isValid(name)) {
            Toaster.show(this, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
            return;
        }
        Executor executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(HomeActivity.this, ChatEngineActivity.class);
                intent.putExtra("ChatFactory_Name_INTENT", name);
                // The category extra is the inverse of the variety flag, so it is true for every
                // card but a variety's.
                intent.putExtra("ChatFactory_Category_INTENT", !isVariety);
                startActivity(intent);
            }
        });
    }


    /**
     * Reveals the market grid and hides every other panel. Outside mode 4 it scrolls to the top.
     * In mode 4 with a saved row such as 12, it puts row 12 at the top with no offset and clears
     * the saved value, so a later call does not jump there again. gridAdapter must be set before
     * this runs.
     */
    @Override
    public final void showListView() {
        cardAdapterRecycler.setVisibility(android.view.View.VISIBLE);
        connectionIssueLottie.setVisibility(android.view.View.GONE);
        progressLottie.setVisibility(android.view.View.GONE);
        noDataLottie.setVisibility(android.view.View.GONE);
        errorView.setVisibility(android.view.View.GONE);
        newsAdapterRecycler.setVisibility(android.view.View.GONE);
        if (gridAdapter.viewMode != 4) {
            cardAdapterRecycler.smoothScrollToPosition(0);
        } else if (savedScrollPosition != -1) {
            // Back from mode 5: the districts are reloaded off the main thread, so the saved
            // position is restored once they are shown.
            ((LinearLayoutManager) cardAdapterRecycler.getLayoutManager()).scrollToPositionWithOffset(savedScrollPosition, 0);
            savedScrollPosition = -1;
        }
    }

    /**
     * Uses the same panel as the error state, but with the no-data lottie and no refresh button;
     * refreshCurrentPage still treats the visible no-data lottie like an error and reloads.
     */
    @Override
    public final void showNoData() {
        errorView.setVisibility(View.INVISIBLE);
        connectionIssueLottie.setVisibility(android.view.View.GONE);
        progressLottie.setVisibility(android.view.View.GONE);
        noDataLottie.setVisibility(android.view.View.VISIBLE);
        errorSecondText.setVisibility(android.view.View.GONE);
        refreshButton.setVisibility(android.view.View.GONE);
        errorFirstText.setVisibility(android.view.View.VISIBLE);
        errorFirstText.setText(LanguageStrings.activeStrings.get("no_data_found"));
        cardAdapterRecycler.setVisibility(android.view.View.GONE);
        newsAdapterRecycler.setVisibility(android.view.View.GONE);
        errorView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Opens DataGridActivity with Category 0 and the card's name and color; the variety and
     * district openers below pass 1 and 2, each with its own extra field.
     */
    @Override
    public final void openMarketGrid(String name, String color) {
        Intent intent = new Intent(this, DataGridActivity.class);
        intent.putExtra("Name", name);
        intent.putExtra("Category", 0);
        intent.putExtra("Color", color);
        startActivity(intent);
    }

    /**
     * The loading panel shows the progress lottie and the loading_data text, with no refresh
     * button and both lists hidden. refreshCurrentPage does nothing while the progress lottie is
     * visible.
     */
    public final void showLoadingState() {
        errorView.setVisibility(View.INVISIBLE);
        connectionIssueLottie.setVisibility(android.view.View.GONE);
        progressLottie.setVisibility(android.view.View.VISIBLE);
        noDataLottie.setVisibility(android.view.View.GONE);
        errorSecondText.setVisibility(android.view.View.GONE);
        refreshButton.setVisibility(android.view.View.GONE);
        errorFirstText.setVisibility(android.view.View.VISIBLE);
        errorFirstText.setText(LanguageStrings.activeStrings.get("loading_data"));
        cardAdapterRecycler.setVisibility(android.view.View.GONE);
        newsAdapterRecycler.setVisibility(android.view.View.GONE);
        errorView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * This CardCallbacks entry only forwards to showLoadingState.
     */
    @Override
    public final void showLoading() {
        showLoadingState();
    }

    /**
     * Category 1, with an extra Variety string.
     */
    @Override
    public final void openVarietyGrid(String name, String variety, String color) {
        Intent intent = new Intent(this, DataGridActivity.class);
        intent.putExtra("Name", name);
        intent.putExtra("Variety", variety);
        intent.putExtra("Category", 1);
        intent.putExtra("Color", color);
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the request code passed to the immediate update flow in onResume. A canceled
        // result or result code 1 closes the activity instead of continuing without the
        // update.
        if (requestCode == 1011 && resultCode == RESULT_CANCELED) {
            Toaster.show(this, LanguageStrings.activeStrings.get("cancel_update_view"), true);
            finish();
        } else if (requestCode == 1011 && resultCode == 1) {
            Toaster.show(this, LanguageStrings.activeStrings.get("went_wrong_with_update_view"), true);
            finish();
        }
    }

    /**
     * Each resume checks two things: the soft update from the task requested in onCreate, and a
     * hard update through a fresh update info task.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // This listener is added to the same task on every resume, so the snackbar can appear
        // again after each resume for as long as the condition holds.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<oa.a_2>() {
            @Override
            public final void onSuccess(oa.a_2 updateInfo) {
                // The install snackbar stays until acted on. It appears only if remote config sets a soft-update code above 105.
                if (updateInfo.b == 11 && 105 < FormatUtils.appConfig.SoftUpdateVersionCode) {
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Latest Update Downloaded!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Install", new ActivityClickListener(HomeActivity.this, 2));
                    snackbar.show();
                }
            }
        });
        appUpdateManager.c().addOnSuccessListener(new OnSuccessListener<oa.a_2>() {
            @Override
            public final void onSuccess(final oa.a_2 updateInfo) {
                // The update flow starts only when updateInfo.a is 3 and the configured
                // hard-update code is above 105; request code 1011 ties its result to
                // onActivityResult.
                if (updateInfo.a == 3 && 105 < FormatUtils.appConfig.HardUpdateVersionCode) {
                    try {
                        // d() is called with 1 as its second argument. A SendIntentException is
                        // dropped, so the screen carries on without the update.
                        appUpdateManager.d(updateInfo, 1, HomeActivity.this, 1011);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        });
    }

    /**
     * Category 2, with an extra District string.
     */
    @Override
    public final void openDistrictGrid(String name, String district, String color) {
        Intent intent = new Intent(this, DataGridActivity.class);
        intent.putExtra("Name", name);
        intent.putExtra("Category", 2);
        intent.putExtra("Color", color);
        intent.putExtra("District", district);
        startActivity(intent);
    }

}
