package app.home;

import android.view.View;

public final class CityCardListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String cityName;
    public final String color;

    public CityCardListener(CardAdapter adapter, String cityName, String color) {
        this.adapter = adapter;
        this.cityName = cityName;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        // In mode 4 a district opens its market yards (mode 5); in mode 1 it opens its grid.
        if (adapter.viewMode == 4) {
            adapter.city = cityName;
            adapter.callbacks.onItemOpened();
            adapter.loadMarket(cityName);
        } else {
            adapter.callbacks.openMarketGrid(cityName, color);
        }
    }
}
