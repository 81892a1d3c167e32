package carousel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import wellarel.in.carouselview.CarouselView;

/**
 * Puts an adapter into a carousel view; the carousel takes no room while it has no items.
 */
public final class CarouselHelper {
    public final Context context;
    public final CarouselView carouselView;
    public final RecyclerView.Adapter adapter;

    public CarouselHelper(Context context, CarouselView carouselView, RecyclerView.Adapter adapter) {
        this.context = context;
        this.carouselView = carouselView;
        this.adapter = adapter;
        carouselView.setAdapter(adapter);
        carouselView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void setCurrentItem(int item, boolean smooth) {
        carouselView.setCurrentItem(item, smooth);
    }
}
