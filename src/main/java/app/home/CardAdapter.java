/*
 * Drives the home screen's card list. Position 0 is always an ads carousel, and every later row is
 * a card taken from the list that viewMode selects: modes 1 and 4 use city names, 3 uses item–key
 * pairs, 2 uses commodity varieties and 5 uses the items listed under one market-map key.
 * fetchCities, loadPairs and loadMarket fill a full source list on a single-thread executor and
 * set viewMode. They then post to the main looper to copy that source into the bound list, set
 * itemCount and redraw. CardFilter narrows the same sources into the bound lists, and for
 * non-English input it can widen matches with suggestions fetched over HTTP. Card colours and
 * favourites are kept in sets persisted through CacheStore preferences, and the listener and task
 * classes change them through the adapter's public fields.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import wellarel.in.carouselview.CarouselView;
import wellarel.in.neemuch_mandi.R;

import ads.AdsCarouselAdapter;
import carousel.CarouselHelper;
import grid.CacheStore;
import localization.LanguageStrings;
import model.CommodityItem;
import model.MarketData;
import util.TextChecks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings({"ArraysAsListWithZeroOrOneArgument", "unchecked", "rawtypes", "ManualMinMaxCalculation", "ForLoopReplaceableByForEach", "unused", "ManualArrayToCollectionCopy", "UseBulkOperation"})
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    // UI / Context
    public final Context context;
    // Supplies the preferences and the shared editor used for the COLOR_LIST and FAVOURITE_LIST
    // string sets.
    public final CacheStore prefs;

    // Data Source
    public final CardCallbacks callbacks;
    // Maps each key to a list of item names. Its keys feed the city lists and loadMarket, and the
    // constructor turns every entry into pairs.
    public final Map<String, List<String>> marketMap;
    public final List<CommodityItem> commodities;

    // Runtime State
    public int viewMode = 1;
    public boolean isLoading = false;
    // True while a search query narrows the bound list.
    public boolean isFiltered = false;
    // Number of data rows in the bound list of the current mode, not counting the ads row that
    // getItemCount adds.
    public int itemCount = 0;

    // String Constants
    public String locationSplitter;
    // Key that refresh loads in mode 5 and that mode-5 subtitles show; null is treated as "".
    public String city = "";
    // When true, a non-empty filter query first fetches transliteration suggestions.
    public boolean nonEnglish = false;
    // The constructor takes the transliteration_url setting and appends the language code and a
    // fixed suffix; each filter call then adds the encoded query text.
    public String transliterationUrl;

    // Ads
    public ArrayList adImages;

    // Color and Favourites
    public final TypedArray colorArray;
    // Maps a card key to its saved colour string. colorSet holds the same data in the persisted
    // "key|colour" form, and both are changed together.
    public final HashMap<String, String> colorMap;
    public final Set<String> colorSet;
    // Holds card keys: "@" plus a city, "#" plus an item, or name plus "!" plus variety.
    public final Set<String> favourites;

    // Filterable/Filtered Lists (Datasets that are directly bound to RecyclerView adapters or used for filtering)
    public final ArrayList<String> cityNames;
    public final ArrayList<String> marketNames;
    // Unfiltered city source that CardFilter reads; cityNames is the narrowed copy that rows are
    // drawn from.
    public final ArrayList<String> allCityNames;

    // Full source that the mode-2 filter reads; the filtered result goes into varietyList, which
    // mode-2 rows bind.
    public final ArrayList commodityList;
    public final ArrayList varietyList;

    // Mode-3 rows bind visiblePairs, the filter reads allPairs, and both are refilled from
    // pairSource.
    public final ArrayList<Pair<String, String>> visiblePairs;
    public final ArrayList<Pair<String, String>> allPairs;
    // Every (item, key) pair, built once by the constructor's market walk.
    public final ArrayList<Pair<String, String>> pairSource;

    // Mode-5 rows bind visibleList; allCategories is its filter source, and both are loaded from
    // one marketMap entry.
    public final ArrayList visibleList;
    public final ArrayList allItems;
    public final ArrayList allCategories;

    // Filter mapping
    public final HashMap firstValueMap;

    // Filter implementation
    @SuppressLint("NotifyDataSetChanged")
    public final CardFilter cardFilter = new CardFilter();

    // Order matters here: callbacks must be set before loadPairs, which calls showLoading at once,
    // and the market walk must fill pairSource before loadPairs copies it. The context must
    // implement CardCallbacks, or the cast throws ClassCastException.
    public CardAdapter(Context context, MarketData data) {
        super();
        this.context = context;
        prefs = new CacheStore(this.context);

        // Set Fixed String
        locationSplitter = this.context.getString(R.string.card_location_splitter);

        // Get Language
        String lang = LanguageStrings.activeStrings.get("app_language");
        nonEnglish = !lang.equals("en");
        transliterationUrl = this.context.getString(R.string.transliteration_url);
        // The language code is appended right after the configured string, so code "hi" adds
        // "hi-t-i0-und".
        transliterationUrl += lang + "-t-i0-und";

        marketMap = data.Market;

        // Load Colours
        colorArray = this.context.getResources().obtainTypedArray(R.array.default_colors);
        colorMap = new HashMap<>();
        // Load Colour List
        // A copy: the set that getStringSet returns must not be changed, or putStringSet saves nothing.
        colorSet = new HashSet<>(prefs.preferences.getStringSet("COLOR_LIST", new HashSet<>()));
        // Convert to HashMap
        for (String item : colorSet) {
            // An entry "@Town|#112233" gives key "@Town" and colour "#112233". Entries that do not
            // split into exactly two parts are skipped. Because set iteration order is
            // unspecified, which duplicate of a key wins is not fixed.
            String[] colorData = item.split("\\|");
            if ((colorData.length == 2) && (!colorMap.containsKey(colorData[0]))) {
                colorMap.put(colorData[0], colorData[1]);
            }
        }

        // Load Commodity List
        commodities = data.Commodity;
        commodityList = new ArrayList<CommodityItem>();
        varietyList = new ArrayList<CommodityItem>();

        // City List
        marketNames = new ArrayList<String>(data.Market.keySet());
        cityNames = new ArrayList<String>();
        allCityNames = new ArrayList<String>();

        // Item Category Market list
        allPairs = new ArrayList<Pair<String, String>>();
        visiblePairs = new ArrayList<Pair<String, String>>();
        pairSource = new ArrayList<Pair<String, String>>();
        firstValueMap = new HashMap<String, String>();

        allCategories = new ArrayList();
        visibleList = new ArrayList();
        allItems = new ArrayList();

        callbacks = (CardCallbacks) context;
        // cityNames is still empty, so the count starts at 0 and only the ads row shows until a
        // loader posts.
        itemCount = cityNames.size();

        // Process Market Table
        data.Market.forEach(new MarketEntryConsumer(CardAdapter.this));

        // Load Favourite List
        favourites = new HashSet<>(prefs.preferences.getStringSet("FAVOURITE_LIST", new HashSet<>()));

        // Load Commodity List
        loadPairs();
    }

    // The caller passes a query that is already lowercased and trimmed. The direct test lowercases
    // and trims the item. Suggestions are matched against the item trimmed but with its case kept,
    // and invalid ones are skipped. Example: item " Wheat" with query "whe" gives "wheat", which
    // contains it, so the result is true. With no direct hit and no matching suggestion, the
    // result is false.
    public static boolean matchesQuery(String item, String query, ArrayList suggestions) {
        boolean found = item.toLowerCase().trim().contains(query);
        if (found) return true;
        String trimmedItem = item.trim();
        for (int i = 0; i < suggestions.size(); i++) {
            String suggestion = (String) suggestions.get(i);
            if (TextChecks.isValid(suggestion) && trimmedItem.contains(suggestion)) {
                return true;
            }
        }
        return found;
    }

    public static void setFavouriteIcon(CardHolder holder, boolean isFavourite) {
        int iconRes = isFavourite ? R.drawable.icon_card_favourite_fill : R.drawable.icon_card_favourite_no_fill;
        holder.favouriteButton.setBackgroundResource(iconRes);
    }

    @Override
    public final int getItemCount() {
        // The extra row is the ads carousel at position 0, so an empty list still has one row.
        return itemCount + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 gets view type 0 (ads); every other position is a card.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.horizontal_ads_recycler_view, parent, false);
            return new AdsHolder(view);
        } else {
            view = inflater.inflate(R.layout.home_card_view, parent, false);
            return new CardHolder(view);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int place) {
        // Each bind builds a new carousel adapter and helper that auto-scroll every 3000 ms in
        // loop mode, starting from item 0.
        if (holder.getItemViewType() == 0) {
            AdsHolder adsHolder = (AdsHolder) holder;
            // Ads Carousel
            AdsCarouselAdapter openCarouselAdapter = new AdsCarouselAdapter(context, adImages);
            CarouselHelper carouselHelper = new CarouselHelper(context, adsHolder.carousel, openCarouselAdapter);
            carouselHelper.carouselView.setAutoScroll(true);
            carouselHelper.carouselView.setDelayMillis(3000);
            carouselHelper.carouselView.setLoopMode(true);
            carouselHelper.setCurrentItem(0, false);
            carouselHelper.carouselView.start();
        } else if (holder.getItemViewType() == 1) {
            // Rows are shifted by the ads row: place 1 binds index 0.
            int index = place - 1;
            CardHolder cardHolder = (CardHolder) holder;

            switch (viewMode) {
                case 1:
                case 4:
                    // If the index is past the bound list, nothing is set and the recycled view
                    // keeps its earlier text and listeners.
                    if (cityNames.size() > index) {
                        final String cityName = cityNames.get(index);
                        // The "@" prefix keeps city keys apart from item keys in the shared
                        // favourite and colour stores.
                        final String keyword = "@" + cityName;
                        cardHolder.title.setText(cityName);
                        cardHolder.subtitle.setText(LanguageStrings.activeStrings.get("app_local_language_state") + locationSplitter + cityName);
                        setFavouriteIcon(cardHolder, favourites.contains(keyword));
                        cardHolder.favouriteButton.setOnClickListener(new FavouriteClickListener(CardAdapter.this, cardHolder, keyword));
                        cardHolder.actionButton.setOnClickListener(new CardActionListener(CardAdapter.this, cityName, false));
                        cardHolder.colorButton.setOnClickListener(new ColorPickerListener(CardAdapter.this, cardHolder, keyword));
                        // A card with no saved colour gets a palette colour chosen by its row
                        // index, so its colour follows the row it is first bound at.
                        String color = assignCardColor(cardHolder, keyword, index);
                        cardHolder.card.setOnClickListener(new CityCardListener(CardAdapter.this, cityName, color));
                    }
                    break;
                case 3:
                    if (visiblePairs.size() > index) {
                        // A null item name is shown and keyed as "".
                        final String itemName = visiblePairs.get(index).first != null ? visiblePairs.get(index).first : "";
                        // Modes 3 and 5 both build "#" plus the item, so the same item shares its
                        // favourite state and colour in both views.
                        final String keyword = "#" + itemName;
                        cardHolder.title.setText(String.format("%s%s", itemName, LanguageStrings.activeStrings.get("grid_card_header_suffix")));
                        cardHolder.subtitle.setText(LanguageStrings.activeStrings.get("app_local_language_state") + locationSplitter + visiblePairs.get(index).second + locationSplitter + itemName);
                        setFavouriteIcon(cardHolder, favourites.contains(keyword));
                        cardHolder.favouriteButton.setOnClickListener(new FavouriteClickListener(CardAdapter.this, cardHolder, keyword));
                        cardHolder.actionButton.setOnClickListener(new CardActionListener(CardAdapter.this, itemName, false));
                        cardHolder.colorButton.setOnClickListener(new ColorPickerListener(CardAdapter.this, cardHolder, keyword));
                        String color = assignCardColor(cardHolder, keyword, index);
                        cardHolder.card.setOnClickListener(new PairCardListener(CardAdapter.this, itemName, index, color));
                    }
                    break;
                case 2:
                    if (varietyList.size() > index) {
                        String name = (((CommodityItem) varietyList.get(index)).Name != null ? ((CommodityItem) varietyList.get(index)).Name : "");
                        String variety = (((CommodityItem) varietyList.get(index)).Variety != null ? ((CommodityItem) varietyList.get(index)).Variety : "");
                        // Example: name "Rice" and variety "Basmati" give key "Rice!Basmati" and
                        // title "Rice Basmati".
                        final String varietyPart = name + "!" + variety;
                        String cardHeader = name + " " + variety;
                        cardHolder.title.setText(cardHeader);
                        cardHolder.subtitle.setText(LanguageStrings.activeStrings.get("app_local_language_state"));
                        setFavouriteIcon(cardHolder, favourites.contains(varietyPart));
                        cardHolder.favouriteButton.setOnClickListener(new FavouriteClickListener(CardAdapter.this, cardHolder, varietyPart));
                        // isVariety is true only for variety cards.
                        cardHolder.actionButton.setOnClickListener(new CardActionListener(CardAdapter.this, name, true));
                        cardHolder.colorButton.setOnClickListener(new ColorPickerListener(CardAdapter.this, cardHolder, varietyPart));
                        String color = assignCardColor(cardHolder, varietyPart, index);
                        cardHolder.card.setOnClickListener(new VarietyCardListener(CardAdapter.this, name, variety, color));
                    }
                    break;
                case 5:
                    if (visibleList.size() > index) {
                        // A null city is shown as "" and passed on as "".
                        String cityName = city != null ? city : "";
                        String itemName = visibleList.get(index) != null ? (String) visibleList.get(index) : "";
                        final String keyword = "#" + itemName;
                        cardHolder.title.setText(String.format("%s%s", itemName, LanguageStrings.activeStrings.get("grid_card_header_suffix")));
                        cardHolder.subtitle.setText(LanguageStrings.activeStrings.get("app_local_language_state") + locationSplitter + cityName + locationSplitter + itemName);
                        setFavouriteIcon(cardHolder, favourites.contains(keyword));
                        cardHolder.favouriteButton.setOnClickListener(new FavouriteClickListener(CardAdapter.this, cardHolder, keyword));
                        cardHolder.actionButton.setOnClickListener(new CardActionListener(CardAdapter.this, itemName, false));
                        cardHolder.colorButton.setOnClickListener(new ColorPickerListener(CardAdapter.this, cardHolder, keyword));
                        String color = assignCardColor(cardHolder, keyword, index);
                        cardHolder.card.setOnClickListener(new MarketItemCardListener(CardAdapter.this, itemName, cityName, color));
                    }
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return cardFilter;
    }

    // Any size other than zero shows the list.
    public final void updateEmptyState(int size) {
        if (size == 0) callbacks.showNoData();
        else callbacks.showListView();
    }

    // Grid actions
    public final void refresh() {
        // Mode 3 only recopies pairSource and needs no network. Mode 2 is handed to
        // VarietyLoadTask. A mode outside 1 to 5 does nothing.
        switch (viewMode) {
            case 1:
            case 4:
                fetchCities(viewMode);
                break;
            case 3:
                loadPairs();
                break;
            case 2:
                callbacks.showLoading();
                // Each call creates a new single-thread executor, and the task posts its results
                // back through the main-looper handler.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new VarietyLoadTask(this, handler));
                break;
            case 5:
                loadMarket(city);
                break;
        }
    }

    // Back from the Favourite tab: the current mode's full list again.
    public final void showMarketTab() {
        refresh();
    }

    // Load list of cities
    @SuppressLint("NotifyDataSetChanged")
    public final void fetchCities(final int type) {
        // Loading is shown first; CardReloadTask sets the mode and posts the refreshed list.
        callbacks.showLoading();
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new CardReloadTask(CardAdapter.this, type, handler));
    }

    // Load market list
    @SuppressLint("NotifyDataSetChanged")
    public final void loadMarket(String cityName) {
        callbacks.showLoading();
        // A null city is looked up as "".
        final String key = cityName != null ? cityName : "";
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing key and a null list both show no data and leave the previous lists and
                // viewMode as they were.
                if (marketMap.containsKey(key)) {
                    final List<String> list = marketMap.get(key);
                    if(list == null) {
                        handler.post(callbacks::showNoData);
                        return;
                    }
                    // The worker thread fills the filter sources and sets the mode, while
                    // visibleList, which rows read, is changed only in the posted runnable on the
                    // main thread.
                    allItems.clear();
                    allCategories.clear();
                    allItems.addAll(list);
                    allCategories.addAll(list);
                    viewMode = 5;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            visibleList.clear();
                            visibleList.addAll(list);
                            itemCount = visibleList.size();
                            notifyDataSetChanged();
                            updateEmptyState(itemCount);
                        }
                    });
                } else {
                    handler.post(callbacks::showNoData);
                }
            }
        });
    }

    // Load market item category pair
    @SuppressLint("NotifyDataSetChanged")
    public final void loadPairs() {
        callbacks.showLoading();
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // viewMode becomes 3 before the bound list changes on the main thread.
                isLoading = false;
                viewMode = 3;
                allPairs.clear();
                allPairs.addAll(pairSource);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        visiblePairs.clear();
                        visiblePairs.addAll(pairSource);
                        itemCount = visiblePairs.size();
                        notifyDataSetChanged();
                        updateEmptyState(itemCount);
                    }
                });
            }
        });
    }

    // Apply the saved card colour, or pick one from the default palette and save it
    public final String assignCardColor(CardHolder cardHolder, final String key, int index) {
        try {
            // If the saved string fails to parse, the exception is swallowed and the palette path
            // below runs instead.
            if (colorMap.containsKey(key)) {
                cardHolder.card.setCardBackgroundColor(Color.parseColor(colorMap.get(key)));
                return colorMap.get(key);
            }
        } catch (Exception e) { /* Ignore */ }
        TypedArray array = colorArray;
        // The index wraps around the palette: with 8 colours, index 10 uses slot 2. A slot that
        // holds no colour yields 0, which formats as "#000000".
        int color = array.getColor(index % array.length(), 0);
        // The mask drops the alpha byte, so 0xFF336699 becomes "#336699".
        final String hexColor = String.format("#%06X", 0xffffff & color);
        cardHolder.card.setCardBackgroundColor(color);
        // Saving is posted to the main thread, where the map and set are read and changed too. An
        // existing map entry is kept, while the "key|colour" string is still added to the set and
        // persisted, ignoring storage errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!colorMap.containsKey(key)) {
                    colorMap.put(key, hexColor);
                }
                String entry = key + "|" + hexColor;
                colorSet.add(entry);
                try {
                    prefs.editor.putStringSet("COLOR_LIST", colorSet);
                    prefs.editor.apply();
                } catch (Exception e) { /* Ignore */ }
            }
        });
        return hexColor;
    }

    // View Holder for Ads
    // This view is used for ads carousel at the top of the homescreen grid.
    public static final class AdsHolder extends RecyclerView.ViewHolder {
        /**
         * Carousel view found by id in the ads row layout.
         */
        public CarouselView carousel;

        public AdsHolder(View view) {
            super(view);
            carousel = view.findViewById(R.id.horizontal_ads);
        }
    }

    // Custom filter
    public final class CardFilter extends Filter {

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList suggestions = new ArrayList();
            // For English or an empty query, no request is made, the suggestion list stays empty,
            // and only direct matches count.
            if ((nonEnglish) && (constraint != null && constraint.length() > 0)) {
                // Transliteration in other languages
                String urlString = transliterationUrl + "&text=" + Uri.encode(constraint.toString());
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Filter runs this method on its own worker thread, so these waits of up to
                    // 1500 ms each delay only the results. Any exception leaves the suggestion
                    // list with whatever it held at that point.
                    conn.setConnectTimeout(1500);
                    conn.setReadTimeout(1500);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        for (String line; (line = br.readLine()) != null; ) sb.append(line);
                        br.close();
                        String responseText = sb.toString();
                        // Square brackets are removed and the text is split at commas. Only
                        // responses with more than 4 pieces are used; reading starts at piece 2
                        // and stops at the first invalid piece. A piece longer than 2 characters
                        // loses its first and last character, so "\"abc\"" becomes abc.
                        String[] placeholder = responseText.replaceAll("[\\[\\]]", "").split(",\\s*");
                        // Store results
                        if (placeholder.length > 4) {
                            for (int i = 2; i < placeholder.length; i++) {
                                if (TextChecks.isValid(placeholder[i])) {
                                    if (placeholder[i].length() > 2)
                                        suggestions.add(placeholder[i].substring(1, placeholder[i].length() - 1));
                                } else break;
                            }
                        }
                    }
                    // Disconnect happens only when no exception was thrown before it.
                    conn.disconnect();
                } catch (Exception e) { /* Ignore */ }
            }
            // Filter the list into a temporary list. Each result's count carries the mode it was
            // filtered in, so publishResults can drop it once the mode has changed.
            final int mode = viewMode;
            switch (mode) {
                case 1:
                case 4: {
                    ArrayList tempList = new ArrayList();
                    // An empty query copies the whole source, which restores the full list.
                    if ((constraint == null) || (constraint.length() == 0)) {
                        tempList.addAll(allCityNames);
                    } else {
                        String filterPattern = constraint.toString().toLowerCase().trim();
                        for (String string : allCityNames) {
                            if (matchesQuery(string, filterPattern, suggestions)) {
                                tempList.add(string);
                            }
                        }
                    }
                    //noinspection DataFlowIssue
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = tempList;
                    filterResults.count = mode;
                    return filterResults;
                }
                case 3: {
                    ArrayList temp = new ArrayList();
                    if ((constraint == null) || (constraint.length() == 0)) {
                        temp.addAll(allPairs);
                    } else {
                        String filterPattern = constraint.toString().toLowerCase().trim();

                        for (Pair<String, String> pair : allPairs) {
                            if (matchesQuery(pair.first, filterPattern, suggestions)) {
                                temp.add(pair);
                            }
                        }
                    }
                    //noinspection DataFlowIssue
                    FilterResults results = new FilterResults();
                    results.values = temp;
                    results.count = mode;
                    return results;
                }
                case 2: {
                    ArrayList temp = new ArrayList();
                    if ((constraint == null) || (constraint.length() == 0)) {
                        temp.addAll(commodityList);
                    } else {
                        String filterPattern = constraint.toString().toLowerCase().trim();
                        for (CommodityItem item : (ArrayList<CommodityItem>) commodityList) {
                            // Name and variety are joined with no space, so "Rice" and "Basmati"
                            // give "RiceBasmati"; "basmati" matches, but "rice basmati" only
                            // matches through a suggestion. A null Name becomes the text "null" in
                            // this string.
                            String name = item.Name + (item.Variety != null ? item.Variety : "");
                            if (matchesQuery(name, filterPattern, suggestions)) {
                                temp.add(item);
                            }
                        }
                    }
                    //noinspection DataFlowIssue
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = temp;
                    filterResults.count = mode;
                    return filterResults;
                }
                case 5: {
                    ArrayList filtered = new ArrayList();
                    if ((constraint == null) || (constraint.length() == 0)) {
                        filtered.addAll(allCategories);
                    } else {
                        String filterPattern = constraint.toString().toLowerCase().trim();
                        for (Object o : allCategories) {
                            String name = (String) o;
                            if (matchesQuery(name, filterPattern, suggestions)) {
                                filtered.add(name);
                            }
                        }
                    }
                    //noinspection DataFlowIssue
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filtered;
                    filterResults.count = mode;
                    return filterResults;
                }
            }
            // A mode without a case returns count 0, which publishResults drops unless viewMode is
            // 0.
            return new FilterResults();
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Publish the filtered result, unless it was filtered for another mode's list
            if (filterResults.count != viewMode) return;
            isFiltered = constraint != null && constraint.length() > 0;
            switch (viewMode) {
                case 1:
                case 4: {
                    cityNames.clear();
                    // Only the bound list is replaced; the source lists stay full, so a later
                    // empty query restores every row.
                    cityNames.addAll((ArrayList<String>) filterResults.values);
                    itemCount = cityNames.size();
                    break;
                }
                case 3: {
                    visiblePairs.clear();
                    visiblePairs.addAll((ArrayList<Pair<String, String>>) filterResults.values);
                    itemCount = visiblePairs.size();
                    break;
                }
                case 2: {
                    varietyList.clear();
                    varietyList.addAll((List) filterResults.values);
                    itemCount = varietyList.size();
                    break;
                }
                case 5: {
                    visibleList.clear();
                    visibleList.addAll((List) filterResults.values);
                    itemCount = visibleList.size();
                    break;
                }
            }
            // The whole list is redrawn, and the no-data view is shown when the filtered count is
            // 0.
            notifyDataSetChanged();
            updateEmptyState(itemCount);
        }
    }
}
