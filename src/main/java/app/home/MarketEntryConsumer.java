/*
 * Walks one market-map entry, using its key as the category and handing each name in its list to a
 * MarketItemConsumer for that category.
 */
package app.home;

import java.util.List;
import java.util.function.BiConsumer;

public final class MarketEntryConsumer implements BiConsumer {
    public final CardAdapter adapter;

    public MarketEntryConsumer(CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object key, Object value) {
        String category = (String) key;
        ((List) value).forEach(new MarketItemConsumer(adapter, category));
    }
}
