package app.listeners;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import ads.AdItem;
import app.home.CardAdapter;
import model.MarketResponse;

import java.util.ArrayList;

public final class HomeMarketCallback implements tf.d_2<MarketResponse> {
    public final HomeActivity activity;
    public final boolean refreshOnFailure;

    public HomeMarketCallback(HomeActivity activity, boolean refreshOnFailure) {
        this.activity = activity;
        this.refreshOnFailure = refreshOnFailure;
    }

    @Override
    public final void a(tf.b_2<MarketResponse> call, tf.e0_2<MarketResponse> response) {
        // A response counts only with HTTP 200 and non-empty Market and Commodity lists, and it is
        // then cached under the activity's cache key.
        if (response.a() && response.a.c == 200 && response.b != null && response.b.Market != null && response.b.Market.size() > 0 && response.b.Commodity != null && response.b.Commodity.size() > 0) {
            activity.storage.saveMarket(response.b, activity.cacheKey);
            // When the flag is false, fresh data is only cached, the screen keeps its current
            // adapter, and failures stay silent.
            if (refreshOnFailure) {
                activity.gridAdapter = new CardAdapter(activity, response.b);
                ArrayList<AdItem> adsList = activity.adsList;
                if ((adsList != null) && (adsList.size() > 0)) {
                    try {
                        activity.gridAdapter.ads = adsList;
                        // Ad errors are swallowed so the market list is still attached.
                        activity.gridAdapter.a.c(0);
                    } catch (Exception ignored) {
                    }
                }
                activity.cardAdapterRecycler.setAdapter(activity.gridAdapter);
            }
            return;
        } else if (!refreshOnFailure) {
            return;
        }
        activity.showErrorState();
    }

    @Override
    public final void c(tf.b_2<MarketResponse> call, Throwable t) {
        if (refreshOnFailure) activity.showErrorState();
    }
}
