package app.listeners;

import androidx.appcompat.widget.SearchView;

/**
 * Keeps a reference to the menu listener that registers it on the search view.
 */
public final class SearchQueryListener implements SearchView.m_2 {
    public final HomeToolbarMenuListener menuListener;

    public SearchQueryListener(HomeToolbarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

}
