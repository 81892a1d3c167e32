package app.home;

/**
 * What CardAdapter and its listeners ask of the screen that hosts the cards (HomeActivity).
 */
public interface CardCallbacks {
    void showNoData();

    void showListView();

    void showLoading();

    void openChat(String name, boolean isVariety);

    // A district of mode 4 was opened: its market yards are shown in mode 5.
    void onItemOpened();

    // Grid of a market map key (Category 0).
    void openMarketGrid(String name, String color);

    // Grid of one crop variety (Category 1).
    void openVarietyGrid(String name, String variety, String color);

    // Grid of a market yard together with its district (Category 2).
    void openDistrictGrid(String name, String district, String color);
}
