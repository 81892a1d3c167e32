/*
 * Submitting a query filters the same way typing does, and a query is ignored while there is no
 * adapter; both callbacks return true, which marks the event as handled.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import app.home.CardAdapter;

/**
 * Filters the cards of the current mode as the query changes or is submitted.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final HomeToolbarMenuListener menuListener;

    public SearchQueryListener(HomeToolbarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        CardAdapter adapter = menuListener.activity.gridAdapter;
        // Filter.filter runs asynchronously and publishes its results to the adapter later.
        if (adapter != null) adapter.getFilter().filter(newText);
        return true;
    }
}
