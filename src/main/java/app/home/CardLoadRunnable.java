/*
 * Runs a favourites filter as a worker-side pass followed by a handler-posted pass. The worker
 * pass picks matching items from the mode's source list and replaces the search filter's copy. The
 * posted pass replaces the list the adapter binds and refreshes the count and the empty state.
 */
package app.home;

import android.os.Handler;
import android.util.Pair;

import model.CommodityItem;

import java.util.ArrayList;

/**
 * Favourite tab: the cards of the current mode whose favourite key is in the favourites set. The
 * keys are built as in CardAdapter.onBindViewHolder.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CardLoadRunnable implements Runnable {
    public final CardAdapter adapter;
    public final Handler handler;

    public CardLoadRunnable(CardAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The mode is read once, so both passes use the lists of the same mode even if viewMode
        // changes in between.
        final int mode = adapter.viewMode;
        // The list is raw because its items are Strings, Pairs or CommodityItems, depending on the
        // mode.
        final ArrayList list = new ArrayList();
        switch (mode) {
            case 1:
            case 4:
                for (String cityName : adapter.marketNames) {
                    if (adapter.favourites.contains("@" + cityName)) list.add(cityName);
                }
                break;
            case 3:
                for (Pair<String, String> pair : adapter.pairSource) {
                    // A null first value gives the key "#". Mode 5 builds its keys with the same
                    // "#" prefix.
                    if (adapter.favourites.contains("#" + (pair.first != null ? pair.first : ""))) list.add(pair);
                }
                break;
            case 2:
                for (CommodityItem item : adapter.commodities) {
                    // For example, Name "Wheat" with a null Variety gives the key "Wheat!".
                    String key = (item.Name != null ? item.Name : "") + "!" + (item.Variety != null ? item.Variety : "");
                    if (adapter.favourites.contains(key)) list.add(item);
                }
                break;
            case 5:
                for (Object itemName : adapter.allItems) {
                    if (adapter.favourites.contains("#" + (itemName != null ? itemName : ""))) list.add(itemName);
                }
                break;
        }
        // The search filter reads the same favourites, as in the other loads.
        ArrayList filterSource = mode == 1 || mode == 4 ? adapter.allCityNames : mode == 3 ? adapter.allPairs : mode == 2 ? adapter.commodityList : adapter.allCategories;
        filterSource.clear();
        filterSource.addAll(list);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The bound list is changed only inside the posted runnable, on the handler's
                // thread. For example, in mode 1 with marketNames [A, B] and favourites {"@A"},
                // cityNames becomes [A] and itemCount becomes 1.
                ArrayList bound = mode == 1 || mode == 4 ? adapter.cityNames : mode == 3 ? adapter.visiblePairs : mode == 2 ? adapter.varietyList : adapter.visibleList;
                bound.clear();
                bound.addAll(list);
                adapter.itemCount = bound.size();
                adapter.notifyDataSetChanged();
                // A zero count lets the adapter switch the host to its empty state.
                adapter.updateEmptyState(adapter.itemCount);
            }
        });
    }
}
