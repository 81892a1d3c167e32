/*
 * Loads mode 2 by copying adapter.commodities into two lists. The filter's copy is filled on the
 * calling thread, and the bound list on the handler's thread, after which the count and empty
 * state are refreshed.
 */
package app.home;

import android.os.Handler;

public final class VarietyLoadTask implements Runnable {
    public final CardAdapter adapter;
    public final Handler handler;

    public VarietyLoadTask(CardAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Mode 2: every commodity and variety. The worker fills the filter's copy, the posted
        // runnable the bound list.
        adapter.isLoading = false;
        // The viewMode is set before anything is posted, so code reading viewMode afterwards
        // already sees mode 2.
        adapter.viewMode = 2;
        adapter.commodityList.clear();
        adapter.commodityList.addAll(adapter.commodities);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                adapter.varietyList.clear();
                adapter.varietyList.addAll(adapter.commodities);
                // An empty commodity list gives a count of 0, which shows the empty state.
                adapter.itemCount = adapter.varietyList.size();
                adapter.notifyDataSetChanged();
                adapter.updateEmptyState(adapter.itemCount);
            }
        });
    }
}
