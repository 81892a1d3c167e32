/*
 * Opens the grid of a market yard when a mode-5 card is tapped. It passes the yard name, its
 * district and the card colour, all captured when the listener was created.
 */
package app.home;

import android.view.View;

public final class MarketItemCardListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String itemName;
    public final String cityName;
    /**
     * This is the card colour at bind time, so a later recolour reaches the listener only through
     * a rebind.
     */
    public final String color;

    public MarketItemCardListener(CardAdapter adapter, String itemName, String cityName, String color) {
        this.adapter = adapter;
        this.itemName = itemName;
        this.cityName = cityName;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        // A market yard of the opened district (mode 5).
        adapter.callbacks.openDistrictGrid(itemName, cityName, color);
    }
}
