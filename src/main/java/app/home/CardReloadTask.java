/*
 * Reloads the city list for mode 1 or 4. On the worker thread it sets the mode and refills the
 * filter source allCityNames from marketNames. It then posts to the main thread to refill the
 * bound cityNames, set the count, redraw, and show either the list or the empty state.
 */
package app.home;

import android.os.Handler;

public final class CardReloadTask implements Runnable {
    public final CardAdapter adapter;
    public final int mode;
    public final Handler handler;

    public CardReloadTask(CardAdapter adapter, int mode, Handler handler) {
        this.adapter = adapter;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        adapter.isLoading = false;
        adapter.viewMode = mode;
        adapter.allCityNames.clear();
        adapter.allCityNames.addAll(adapter.marketNames);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                adapter.cityNames.clear();
                adapter.cityNames.addAll(adapter.marketNames);
                adapter.itemCount = adapter.cityNames.size();
                adapter.notifyDataSetChanged();
                adapter.updateEmptyState(adapter.itemCount);
            }
        });
    }
}
