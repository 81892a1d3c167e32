/*
 * Shows a price grid for one crop on one arrival date. onCreate reads the crop name, variety,
 * category, date, card color and district from the launching intent, fills the labels from
 * LanguageStrings.activeStrings, and then calls refreshGrid. refreshGrid shows a cached
 * GridResponse from CacheStore while it has not expired; otherwise it fetches one through
 * ApiService, caches a 200 reply, and falls back to the stored copy on error. showResponse and
 * showOfflineState build their views on a worker executor and post them back through a main-looper
 * Handler, and fillRows later rewrites the price cells in place. pendingCall, isDestroyed and
 * resultShown are shared by all these paths.
 */
package wellarel.in.neemuch_mandi.Activities;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.GridMenuListener;
import app.callbacks.PermissionErrorListener;
import app.listeners.ActionClickListener;
import app.listeners.BackClickListener;
import app.listeners.BuildLayoutRunnable;
import app.listeners.DataGridClickListener;
import app.listeners.GridClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NoDataRunnable;
import app.listeners.NumericLanguageSwitchListener;
import app.listeners.RefreshOrPasswordClickListener;
import app.listeners.ShowLayoutRunnable;
import app.listeners.WeightSwitchListener;

import wellarel.in.LayoutToPDF.PdfGenerator;
import wellarel.in.LayoutToPDF.PdfGeneratorListener;
import wellarel.in.LayoutToPDF.PdfPermissionsListener;
import wellarel.in.efab.FabOption;
import wellarel.in.neemuch_mandi.Admob.MainApp;
import wellarel.in.neemuch_mandi.R;
import wellarel.in.neemuch_mandi.Utils.Customs.CustomLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.karumi.dexter.Dexter;

import api.ApiClient;
import api.ApiService;
import grid.CacheStore;
import grid.FormatUtils;
import grid.GridBuilder;
import localization.LanguageStrings;
import models.GridQuery;
import models.GridResponse;
import models.GridRow;
import toast.Toaster;
import util.TextChecks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Every field is public and is reachable by the listener and runnable objects that onCreate,
 * refreshGrid and showResponse construct with this activity.
 */
public class DataGridActivity extends AppCompatActivity
{
    public SwitchMaterial numericLanguageSwitch;
    public SwitchMaterial weightSwitch;
    /**
     * Color string from the intent; it is applied with Color.parseColor only when
     * TextChecks.isValid accepts it.
     */
    public String cardColor;
    /**
     * Null when the intent has no extras; it is added to the location line only when valid.
     */
    public String district;
    /**
     * The single query this screen shows: onCreate fills it, and onDatePicked changes Arrival_Date
     * before refreshing.
     */
    public GridQuery gridQuery;
    /**
     * Uses the yyyy-MM-dd pattern, which is the form normalizeDate accepts and returns.
     */
    public SimpleDateFormat dateFormat;
    public CustomLinearLayout gridDataLayout;
    public TextView subTitle1;
    public TextView subTitle2;
    public TextView subTitle3;
    public TextView numericLanguageText;
    public TextView numericLanguageEngText;
    public TextView twentyKgText;
    public TextView hundredKgText;
    public TextView mainTitle;
    public TextView cardHeader;
    public TextView cardLocation;
    public TextView pdfWatermark;
    public TextView pdfShareMessage;
    public LinearLayout pdfShareContent;
    public MaterialCardView gridCard;
    public LinearLayout bannerAdView;
    public LinearLayout wholeView;
    /**
     * Holds the switch states, the TOKEN, cached responses keyed by refreshGrid's cacheKey, and
     * the back-press counter.
     */
    public CacheStore preferenceStore;
    public ApiService apiService;
    /**
     * The latest grid request; it is cancelled by the next refreshGrid, by onDestroy and by
     * onBackPressed.
     */
    public Call<GridResponse> pendingCall;
    public MainApp mainApp;

    /**
     * True only while refreshGrid sets both switches from their stored values.
     */
    public boolean updatingSwitches = false;
    /**
     * Set in onDestroy; once it is true, fillRows stops its loop and skips cell updates already
     * posted.
     */
    public boolean isDestroyed = false;
    /**
     * Cleared when refreshGrid starts a load, and set by showResponse and showOfflineState once a
     * result view is being built.
     */
    public boolean resultShown = false;

    /**
     * Brings the switches and header labels in line with the stored preferences, then shows the
     * grid for query either from the cache or from the network.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshGrid(GridQuery query)
    {
        // setChecked notifies the change listeners attached in onCreate whenever the state flips;
        // this flag is true for the duration of those two calls.
        updatingSwitches = true;
        this.numericLanguageSwitch.setChecked(this.preferenceStore.getBoolean("Numeric_Language_Switch"));
        this.weightSwitch.setChecked(this.preferenceStore.getBoolean("Weight_Switch"));
        updatingSwitches = false;
        // digitsLang is "en" when the numeric-language switch is stored on and empty otherwise;
        // FormatUtils.localizeDigits receives it for the weight labels and the title.
        String digitsLang = this.preferenceStore.getBoolean("Numeric_Language_Switch") ? "en" : "";
        this.twentyKgText.setText(FormatUtils.localizeDigits(LanguageStrings.activeStrings.get("20_kilogram"), digitsLang));
        this.hundredKgText.setText(FormatUtils.localizeDigits(LanguageStrings.activeStrings.get("100_kilogram"), digitsLang));
        String title = LanguageStrings.activeStrings.get("numeric_language");
        this.numericLanguageText.setText(title);
        // A language whose numeric_language string is exactly "123" gets no digit toggle: the
        // switch and both of its labels are hidden.
        if ("123".equals(title))
        {
            this.numericLanguageSwitch.setVisibility(View.INVISIBLE);
            this.numericLanguageText.setVisibility(View.INVISIBLE);
            this.numericLanguageEngText.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.numericLanguageSwitch.setVisibility(View.VISIBLE);
            this.numericLanguageText.setVisibility(View.VISIBLE);
            this.numericLanguageEngText.setVisibility(View.VISIBLE);
        }
        // The title is the arrival date passed through FormatUtils.reverseDate and localized,
        // followed by the _100 suffix when Weight_Switch is stored on, or the _20 suffix
        // otherwise.
        this.mainTitle.setText(FormatUtils.localizeDigits(FormatUtils.reverseDate(query.Arrival_Date), digitsLang) + FormatUtils.localizeDigits(this.preferenceStore.getBoolean("Weight_Switch") ? LanguageStrings.activeStrings.get("grid_card_main_header_suffix_100") : LanguageStrings.activeStrings.get("grid_card_main_header_suffix_20"), digitsLang));
        // The key is Name, Variety, Arrival_Date, Category and Language joined with no separator.
        // State is not part of it, so queries differing only in State share one entry.
        String cacheKey = query.Name + query.Variety + query.Arrival_Date + query.Category + query.Language;
        try
        {
            // A request still out for an earlier query is cancelled, so its late answer cannot
            // replace this one's grid.
            if (this.pendingCall != null) this.pendingCall.cancel();
            // Reset before any path below runs, so no earlier result counts as shown for this
            // query.
            this.resultShown = false;
            // A fresh single-thread executor runs ShowLayoutRunnable with a main-looper Handler
            // before the cache is checked or a request is made.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new ShowLayoutRunnable(this, handler));
            // When no TOKEN is stored, an empty string is sent.
            String token = this.preferenceStore.preferences.getString("TOKEN", "");

            // The cached object is shown without a request only when isExpired reports the entry
            // fresh for GridDataRefreshTime and getObject returns non-null; in every other case
            // the code goes on to the network.
            if (!this.preferenceStore.isExpired(FormatUtils.cacheTimeout.GridDataRefreshTime, cacheKey))
            {
                GridResponse cached = this.preferenceStore.getObject(cacheKey, GridResponse.class);
                if (cached != null)
                {
                    // Show the still valid cached response after a short delay
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showResponse(cached);
                        }
                    }, 300L);
                    // Returning here leaves pendingCall pointing at the earlier, cancelled call.
                    return;
                }
            }

            // The request is made only when Name, Arrival_Date and Language pass
            // TextChecks.isValid and Category is 0, 1 or 2. Variety is not checked, so an empty
            // variety from onCreate still reaches the API.
            if (TextChecks.isValid(query.Name) && TextChecks.isValid(query.Arrival_Date) && TextChecks.isValid(query.Language) && query.Category >= 0 && query.Category <= 2)
            {
                // The call is stored before enqueue so that a later refreshGrid, onDestroy or
                // onBackPressed can cancel it.
                this.pendingCall = this.apiService.getGridData(token, query);

                this.pendingCall.enqueue(new Callback<GridResponse>()
                {
                    @Override
                    public void onResponse(Call<GridResponse> call, Response<GridResponse> response)
                    {
                        // isSuccessful accepts any 2xx status, but only 200 is used; 204 or any
                        // error status goes to loadCached, which ignores the entry's age.
                        if (response.isSuccessful() && response.code() == 200)
                        {
                            GridResponse gridResponse = response.body();
                            // The body is stored under cacheKey before it is displayed, so a later
                            // loadCached for the same key finds it. A null body reaches
                            // showResponse, which then shows the offline state.
                            preferenceStore.putObject(gridResponse, cacheKey);
                            showResponse(gridResponse);
                        }
                        else
                        {
                            loadCached(cacheKey);
                        }
                    }

                    @Override
                    public void onFailure(Call<GridResponse> call, Throwable t)
                    {
                        // A cancelled call belongs to a query no longer shown.
                        if (!call.isCanceled()) loadCached(cacheKey);
                    }
                });
                // The result arrives later in the callback, so nothing is shown on this path.
                return;
            }
            // Invalid query
            showOfflineState();
        }
        catch (Exception ignored)
        {
            // Any exception while starting the load, whether from the cache, the executor or the
            // service, ends in loadCached for the same key.
            loadCached(cacheKey);
        }
    }

    /**
     * Binds the views, labels the toolbar and fab options from the active strings, builds
     * gridQuery from the intent extras, and then calls refreshGrid, which needs the query, the
     * store and the switch listeners all in place.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_grid);
        this.mainApp = (MainApp) getApplication();
        this.gridQuery = new GridQuery();
        this.gridDataLayout = findViewById(R.id.grid_data);
        this.wholeView = findViewById(R.id.data_grid_whole_view);
        this.subTitle1 = findViewById(R.id.sub_title1);
        this.subTitle2 = findViewById(R.id.sub_title2);
        this.subTitle3 = findViewById(R.id.sub_title3);
        this.numericLanguageText = findViewById(R.id.numericLanguageText);
        this.numericLanguageEngText = findViewById(R.id.numericLanguageEngText);
        this.twentyKgText = findViewById(R.id.twentyKG);
        this.hundredKgText = findViewById(R.id.hundredKG);
        this.gridCard = findViewById(R.id.grid_card_view);
        this.cardHeader = findViewById(R.id.grid_card_header);
        this.cardLocation = findViewById(R.id.grid_card_location);
        this.pdfWatermark = findViewById(R.id.pdf_watermark);
        this.pdfShareContent = findViewById(R.id.pdf_share_content);
        this.pdfShareMessage = findViewById(R.id.pdfShareMessage);
        this.numericLanguageSwitch = findViewById(R.id.numericLanguage);
        this.weightSwitch = findViewById(R.id.weightSwitch);
        MaterialToolbar toolbar = findViewById(R.id.home_header);
        this.mainTitle = findViewById(R.id.main_title);
        // Created before either branch below calls normalizeDate, which formats today's date with
        // it.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.bannerAdView = findViewById(R.id.banner_ad_view);
        this.apiService = ApiClient.getInstance().getService();
        // Must exist before refreshGrid runs, since that method reads the switch states and the
        // cache from it.
        this.preferenceStore = new CacheStore(this);
        this.pdfShareMessage.setText(LanguageStrings.activeStrings.get("pdf_share_app_message"));
        this.pdfWatermark.setText(LanguageStrings.activeStrings.get("app_name"));
        this.subTitle2.setText(LanguageStrings.activeStrings.get("low_price_sub_title"));
        this.subTitle3.setText(LanguageStrings.activeStrings.get("high_price_sub_title"));
        toolbar.setTitle(LanguageStrings.activeStrings.get("app_local_language_name"));
        // The search item is hidden on this screen; the other menu items go to GridMenuListener.
        toolbar.getMenu().findItem(R.id.header_search_icon).setVisible(false);
        toolbar.setNavigationIcon(R.drawable.icon_header_back_arrow);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setOnMenuItemClickListener(new GridMenuListener(this));
        FabOption fabComments = findViewById(R.id.fab_comments);
        fabComments.getLabel().setLabelText(LanguageStrings.activeStrings.get("fab_comments"));
        FabOption fabToday = findViewById(R.id.fab_today);
        fabToday.getLabel().setLabelText(LanguageStrings.activeStrings.get("fab_today"));
        FabOption fabYesterday = findViewById(R.id.fab_yesterday);
        fabYesterday.getLabel().setLabelText(LanguageStrings.activeStrings.get("fab_yesterday"));
        FabOption fabPreviousDay = findViewById(R.id.fab_previous_day);
        fabPreviousDay.getLabel().setLabelText(LanguageStrings.activeStrings.get("fab_previous_day"));
        FabOption fabSharePdf = findViewById(R.id.fab_share_pdf);
        fabSharePdf.getLabel().setLabelText(LanguageStrings.activeStrings.get("fab_share"));
        // Each of the five fab options gets its own listener class, constructed with this
        // activity.
        fabComments.setOnClickListener(new DataGridClickListener(this));
        fabToday.setOnClickListener(new ActionClickListener(this, 0));
        fabYesterday.setOnClickListener(new MultiActionClickListener(this, 0));
        fabPreviousDay.setOnClickListener(new GridClickListener(this, 0));
        fabSharePdf.setOnClickListener(new RefreshOrPasswordClickListener(this, 0));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // getString with a default returns "" instead of null when a key is missing.
            this.gridQuery.Name = bundle.getString("Name", "");
            this.gridQuery.Variety = bundle.getString("Variety", "");
            // getInt returns 0 when Category is missing.
            this.gridQuery.Category = bundle.getInt("Category");
            // A missing or malformed date becomes today's date.
            this.gridQuery.Arrival_Date = normalizeDate(bundle.getString("Arrival_Date", ""));
            this.cardColor = bundle.getString("Color", "");
            this.district = bundle.getString("District", "");
        }
        else
        {
            // Without extras the query has an empty name and variety, category 0 and today's date,
            // while cardColor and district stay null.
            this.gridQuery.Name = "";
            this.gridQuery.Category = 0;
            this.gridQuery.Variety = "";
            this.gridQuery.Arrival_Date = normalizeDate("");
        }
        // Language comes from the active strings and State from the app_state resource, whichever
        // branch ran.
        this.gridQuery.Language = LanguageStrings.activeStrings.get("app_language");
        this.gridQuery.State = getString(R.string.app_state);
        this.subTitle1.setText(LanguageStrings.activeStrings.get("crop_sub_title"));
        // The header shows the crop name directly followed by the grid_card_header_suffix string.
        this.cardHeader.setText(String.format("%s%s", this.gridQuery.Name, LanguageStrings.activeStrings.get("grid_card_header_suffix")));
        StringBuilder cardLocationText = new StringBuilder();
        cardLocationText.append(LanguageStrings.activeStrings.get("app_local_language_state"));
        // With no valid district, the line holds only the localized state name, without the
        // splitter.
        if (TextChecks.isValid(this.district))
        {
            cardLocationText.append(getString(R.string.card_location_splitter));
            cardLocationText.append(this.district);
        }
        this.cardLocation.setText(cardLocationText.toString());

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (TextChecks.isValid(this.cardColor))
        {
            this.gridCard.setCardBackgroundColor(Color.parseColor(this.cardColor));
        }
        // The listeners are attached before refreshGrid, so its setChecked calls reach them.
        this.numericLanguageSwitch.setOnCheckedChangeListener(new NumericLanguageSwitchListener(this));
        this.weightSwitch.setOnCheckedChangeListener(new WeightSwitchListener(this));

        // The banner view from MainApp is reused across screens. A View can have only one parent
        // and addView throws if it already has one, so it is detached first.
        if (mainApp.gridBanner != null)
        {
            if (mainApp.gridBanner.getParent() != null)
            {
                ((ViewGroup) mainApp.gridBanner.getParent()).removeView(mainApp.gridBanner);
            }
            bannerAdView.removeAllViews();
            bannerAdView.addView(mainApp.gridBanner);
        }

        refreshGrid(this.gridQuery);
    }

    /**
     * Cancels any pending grid request when the screen is destroyed.
     */
    @Override
    public final void onDestroy()
    {
        // Set before the cancel so that fillRows' worker loop and its posted updates stop touching
        // views.
        isDestroyed = true;
        if (this.pendingCall != null)
        {
            this.pendingCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the date unchanged when it has the yyyy-MM-dd shape, otherwise today's date.
     */
    @SuppressLint("SimpleDateFormat")
    public final String normalizeDate(String rawDate)
    {
        if (rawDate != null && !rawDate.isEmpty())
        {
            String[] parts = rawDate.split("-");
            // The shape is judged by part lengths alone: four, two and two characters between the
            // dashes. A fourth part, or a part of any other length, gives today's date.
            if (parts.length == 3 && parts[0].length() == 4 && parts[1].length() == 2 && parts[2].length() == 2)
            {
                return rawDate;
            }
        }
        // Invalid or blank input -> fall back to today's date in the canonical format.
        return this.dateFormat.format(new Date());
    }

    /**
     * Shows whatever is stored under cacheKey without checking its age, or the offline view when
     * nothing is stored. It runs after a non-200 reply, a failed uncancelled call, or an exception
     * in refreshGrid.
     */
    public final void loadCached(String cacheKey)
    {
        GridResponse cached = this.preferenceStore.getObject(cacheKey, GridResponse.class);
        if (cached != null) this.showResponse(cached);
        else this.showOfflineState();
    }

    /**
     * Chooses one of three outcomes: rows built by BuildLayoutRunnable, NoDataRunnable when Data
     * is empty, or showOfflineState when the response or its Data is null. Each builder gets its
     * own single-thread executor and a main-looper Handler.
     */
    public final void showResponse(GridResponse response)
    {
        if (response != null)
        {
            ArrayList<GridRow> rows = response.Data;
            if (rows != null)
            {
                if (rows.size() > 0)
                {
                    this.resultShown = true;
                    Executor executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new BuildLayoutRunnable(this, rows, handler));
                    return;
                }
                this.resultShown = true;
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new NoDataRunnable(this, handler));
                return;
            }
        }
        showOfflineState();
    }

    /**
     * Inflates the animation layout off the main thread and picks its message by connectivity. It
     * then swaps the layout into gridDataLayout on the main thread and disables both switches,
     * which fillRows turns back on only after a grid's last row.
     */
    public final void showOfflineState()
    {
        this.resultShown = true;
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        Context context = this;

        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rootView = inflater.inflate(R.layout.lottie_animation_view, null, false);
                TextView textView = rootView.findViewById(R.id.textview);
                boolean isOffline = false;
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo is null when there is no default network. A null or
                // unconnected network gives no_internet_connection; a connected one gives
                // something_went_wrong.
                if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected())
                {
                    isOffline = true;
                }
                textView.setText(LanguageStrings.activeStrings.get(isOffline ? "no_internet_connection" : "something_went_wrong"));
                LottieAnimationView animationView = rootView.findViewById(R.id.animation);
                animationView.setAnimation(R.raw.no_connectivity_issue_lottie);
                LinearLayout animationViewLayout = rootView.findViewById(R.id.animation_view);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // View changes are made in this posted runnable because the view hierarchy
                        // may be touched only from the main thread.
                        gridDataLayout.replaceContent(animationViewLayout);
                        DataGridActivity.this.numericLanguageSwitch.setEnabled(false);
                        DataGridActivity.this.weightSwitch.setEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the header labels, then rewrites the min, max and date cells of gridRow's single
     * child row from GridBuilder.currentItems. This lets prices switch between 20 kg and 100 kg
     * units, or change digit language, without a new request.
     */
    @SuppressLint("SetTextI18n")
    public final void fillRows(CustomLinearLayout gridRow, String language, boolean twentyKgPrices)
    {
        // The header digits follow the stored switch, while the cells below use the language
        // argument.
        String digitsLang = this.preferenceStore.getBoolean("Numeric_Language_Switch") ? "en" : "";
        this.twentyKgText.setText(FormatUtils.localizeDigits(LanguageStrings.activeStrings.get("20_kilogram"), digitsLang));
        this.hundredKgText.setText(FormatUtils.localizeDigits(LanguageStrings.activeStrings.get("100_kilogram"), digitsLang));
        this.mainTitle.setText(FormatUtils.localizeDigits(FormatUtils.reverseDate(this.gridQuery.Arrival_Date), digitsLang) + FormatUtils.localizeDigits(this.preferenceStore.getBoolean("Weight_Switch") ? LanguageStrings.activeStrings.get("grid_card_main_header_suffix_100") : LanguageStrings.activeStrings.get("grid_card_main_header_suffix_20"), digitsLang));

        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable()
        {

            @Override
            public void run()
            {
                // Returns without any change when there are no current items or when gridRow does
                // not hold exactly one child.
                ArrayList<GridRow> items = GridBuilder.currentItems;
                if (items == null || items.size() == 0 || gridRow.getChildCount() != 1)
                {
                    return;
                }
                LinearLayout row = (LinearLayout) gridRow.getChildAt(0);
                int rows = row.getChildCount();
                // Child i is paired with item i; null cells and cells beyond the end of items are
                // skipped.
                for (int i = 0; i < rows && !DataGridActivity.this.isDestroyed; ++i)
                {
                    View cell = row.getChildAt(i);
                    if (cell == null || i >= items.size())
                    {
                        continue;
                    }
                    // The fields start as "-", so a parse failure leaves "-" in every field not
                    // yet assigned.
                    String minPrice = "-", maxPrice = "-", date = "-";
                    try
                    {
                        // When twentyKgPrices is false, values are multiplied by 5 and truncated:
                        // "420.5" gives 2102.
                        int rawMin = (int) (Double.parseDouble(items.get(i).MinVal) * (twentyKgPrices ? 1 : 5));
                        int rawMax = (int) (Double.parseDouble(items.get(i).MaxVal) * (twentyKgPrices ? 1 : 5));
                        // Use the other value when one is zero or the pair is inverted.
                        if (rawMax < rawMin || rawMax == 0) rawMax = rawMin;
                        if (rawMin > rawMax || rawMin == 0) rawMin = rawMax;
                        minPrice = String.format("%s", FormatUtils.localizeDigits(String.valueOf(rawMin), language));
                        maxPrice = String.format("%s", FormatUtils.localizeDigits(String.valueOf(rawMax), language));
                        date = FormatUtils.localizeDigits(FormatUtils.reverseDate(items.get(i).DateVal), language);
                        // Each row waits 45 ms on the worker thread, so 20 rows take about 0.9 s
                        // to appear.
                        Thread.sleep(45L);
                    }
                    catch (Exception ignored)
                    {
                    }
                    // Copied into effectively final locals so that the anonymous runnable can
                    // capture them.
                    String fMinPrice = minPrice, fMaxPrice = maxPrice, fDate = date;
                    int finalIndex = i;
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because the activity can be destroyed between posting
                            // and running.
                            if (!DataGridActivity.this.isDestroyed)
                            {
                                TextView minPriceV = cell.findViewById(R.id.item2);
                                TextView maxPriceV = cell.findViewById(R.id.item3);
                                TextView dateV = cell.findViewById(R.id.child_date);
                                minPriceV.setText(fMinPrice);
                                maxPriceV.setText(fMaxPrice);
                                dateV.setText(fDate);
                                // The switches come back on only with the update for index rows -
                                // 1, which is posted only when that cell exists and has an item.
                                if (finalIndex == rows - 1)
                                {
                                    DataGridActivity.this.weightSwitch.setEnabled(true);
                                    DataGridActivity.this.numericLanguageSwitch.setEnabled(true);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignores a pick equal to the current arrival date; otherwise it stores the yyyy-MM-dd form
     * and reloads.
     */
    public final void onDatePicked(Date pickedDate)
    {
        String formatted = this.dateFormat.format(pickedDate.getTime());
        if (this.gridQuery.Arrival_Date.equals(formatted)) return;
        this.gridQuery.Arrival_Date = normalizeDate(formatted);
        refreshGrid(this.gridQuery);
    }

    @Override
    public final void onBackPressed()
    {
        // While FormatUtils.backPressHandled is false, every back press raises a stored counter.
        // With an interval of 3, presses 3, 6 and 9 show an interstitial and keep this screen open.
        // An interval of 0 never shows it.
        if (!FormatUtils.backPressHandled)
        {
            long backDataGridCount = this.preferenceStore.preferences.getLong("Grid_Back_Count_Admob", 0);
            this.preferenceStore.putLong("Grid_Back_Count_Admob", ++backDataGridCount);
            int backCountInterval = FormatUtils.adsConfig.Grid_Back_Count;
            if (backCountInterval != 0 && backDataGridCount % backCountInterval == 0)
            {
                // The press ends here, so the screen stays open and pendingCall is left running.
                mainApp.showInterstitial(true, this);
                return;
            }
        }
        // Reaching this point closes the screen, so the request is cancelled and backPressHandled
        // is reset for the next visit.
        if (this.pendingCall != null)
        {
            this.pendingCall.cancel();
        }
        FormatUtils.backPressHandled = false;
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the request code sharePdf uses. A grant retries sharePdf; a denial hides the
        // watermark and shows a toast.
        if (requestCode == 1001)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                sharePdf();
            }
            else
            {
                this.pdfWatermark.setVisibility(View.GONE);
                Toaster.show(this, LanguageStrings.activeStrings.get("denied_storage_permission"), true);
            }
        }
    }

    /**
     * Needs write permission, then shows the watermark and share message, hides the banner, and
     * renders wholeView to a PDF named after the crop. onFinish puts the visibility back.
     */
    public final void sharePdf()
    {
        // Without write permission, the system dialog is requested with code 1001 and the method
        // ends; onRequestPermissionsResult calls it again after a grant.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)
        {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
            return;
        }

        pdfWatermark.setVisibility(View.VISIBLE);
        pdfShareContent.setVisibility(View.VISIBLE);
        // The banner's earlier visibility is kept here for onFinish to restore.
        int prevAdVisibility = bannerAdView.getVisibility();
        bannerAdView.setVisibility(View.GONE);
        PdfGenerator.Builder pdfBuilder = new PdfGenerator.Builder();
        pdfBuilder.activity = this;
        ArrayList<View> sourceViews = new ArrayList<>(Arrays.asList(new View[]{wholeView}));
        ArrayList<View> measuredViews = new ArrayList<>();
        try
        {
            for (View view : sourceViews)
            {
                if (view != null)
                {
                    // measure(0, 0) passes UNSPECIFIED specs. An exception stops the loop, and
                    // only the views added before it are rendered.
                    view.getRootView().measure(0, 0);
                    measuredViews.add(view);
                }
            }
        }
        catch (Exception ignored)
        {
        }
        pdfBuilder.views = measuredViews;
        pdfBuilder.fileName = gridQuery.Name;
        pdfBuilder.mode = 2;
        pdfBuilder.listener = new PdfGeneratorListener()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onFinish()
            {
                pdfWatermark.setVisibility(View.GONE);
                pdfShareContent.setVisibility(View.GONE);
                // Visibility is restored only if the banner has not already been made visible in
                // the meantime.
                if (bannerAdView.getVisibility() != View.VISIBLE)
                {
                    bannerAdView.setVisibility(prevAdVisibility);
                }
            }
        };
        ComponentActivity pdfActivity = pdfBuilder.activity;
        // Ask for both storage permissions first when they are not granted yet
        if (pdfActivity == null
                || ContextCompat.checkSelfPermission(pdfActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(pdfActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
            // Both Dexter listeners receive pdfBuilder; generate is called directly only in the
            // else branch.
            Dexter.withContext(pdfBuilder.activity)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new PdfPermissionsListener(pdfBuilder))
                    .withErrorListener(new PermissionErrorListener(pdfBuilder, 0))
                    .check();
        }
        else
        {
            pdfBuilder.generate();
        }
    }

}
