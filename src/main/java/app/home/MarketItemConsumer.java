/*
 * Records one item under its category. Every call appends an (item, category) pair to pairSource,
 * duplicates included, while firstValueMap keeps only the category where the item first appears in
 * the map's iteration order.
 */
package app.home;

import android.util.Pair;

import java.util.function.Consumer;

public final class MarketItemConsumer implements Consumer {
    public final CardAdapter adapter;
    public final String category;

    public MarketItemConsumer(CardAdapter adapter, String category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void accept(Object name) {
        String itemName = (String) name;
        adapter.pairSource.add(new Pair(itemName, category));
        // Remember the first category an item appears in
        if (!adapter.firstValueMap.containsKey(itemName)) {
            adapter.firstValueMap.put(itemName, category);
        }
    }
}
