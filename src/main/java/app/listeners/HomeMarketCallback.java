/*
 * Handles the home screen's market data response. A reply counts as good only when it is a 200
 * with a body whose Market and Commodity lists are both non-empty. A good reply is always cached
 * under the activity's cache key, and when refreshOnFailure is set it also becomes a new
 * CardAdapter, with any loaded ads, on the recycler. A bad reply or a failure shows the error
 * state only when refreshOnFailure is set.
 */
package app.listeners;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import ads.AdItem;
import app.home.CardAdapter;
import model.MarketData;

import java.util.ArrayList;

/**
 * When false, the response only refreshes the cache and the screen is left untouched.
 */
public final class HomeMarketCallback implements Callback<MarketData> {
    public final HomeActivity activity;
    public final boolean refreshOnFailure;

    public HomeMarketCallback(HomeActivity activity, boolean refreshOnFailure) {
        this.activity = activity;
        this.refreshOnFailure = refreshOnFailure;
    }

    @Override
    public final void onResponse(Call<MarketData> call, Response<MarketData> response) {
        if (response.isSuccessful() && response.code() == 200 && response.body() != null && response.body().Market != null && response.body().Market.size() > 0 && response.body().Commodity != null && response.body().Commodity.size() > 0) {
            activity.storage.putObject(response.body(), activity.cacheKey);
            if (refreshOnFailure) {
                activity.gridAdapter = new CardAdapter(activity, response.body());
                ArrayList<AdItem> adsList = activity.adsList;
                if ((adsList != null) && (adsList.size() > 0)) {
                    try {
                        // An exception while adding ads is swallowed, so the cards are still
                        // attached below.
                        activity.gridAdapter.adImages = adsList;
                        activity.gridAdapter.notifyItemChanged(0);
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
    public final void onFailure(Call<MarketData> call, Throwable t) {
        if (refreshOnFailure) activity.showErrorState();
    }
}
