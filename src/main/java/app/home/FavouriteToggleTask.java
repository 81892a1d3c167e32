/*
 * Toggles one card key in the adapter's favourites set and saves the whole set under
 * FAVOURITE_LIST, ignoring storage errors. Then, through the handler, it updates the card's heart
 * icon and shows a toast made of the card title plus an added or removed message.
 */
package app.home;

import android.os.Handler;

import localization.LanguageStrings;
import toast.Toaster;

public final class FavouriteToggleTask implements Runnable {
    public final CardAdapter adapter;
    public final String itemName;
    public final Handler handler;
    public final CardHolder holder;

    public FavouriteToggleTask(CardAdapter adapter, String itemName, Handler handler, CardHolder holder) {
        this.adapter = adapter;
        this.itemName = itemName;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Toggles membership on the main thread, then persists the whole set.
        if (adapter.favourites.contains(itemName)) {
            adapter.favourites.remove(itemName);
        } else {
            adapter.favourites.add(itemName);
        }

        try {
            adapter.prefs.editor.putStringSet("FAVOURITE_LIST", adapter.favourites);
            adapter.prefs.editor.apply();
        } catch (Exception e) { /* Ignore */ }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // State is read again when the runnable runs, so the icon and toast show
                // membership at that moment.
                final boolean isFav = adapter.favourites.contains(itemName);
                CardAdapter.setFavouriteIcon(holder, isFav);
                String message;
                if (isFav) {
                    message = holder.title.getText() + LanguageStrings.activeStrings.get("toast_added_favourite");
                } else {
                    message = holder.title.getText() + LanguageStrings.activeStrings.get("toast_removed_favourite");
                }
                Toaster.show(adapter.context, message, false);
            }
        });
    }
}
