package wellarel.in.carouselview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal carousel: one page per adapter item, snapping to whole pages. With auto scroll it
 * moves on by itself every delayMillis, and in loop mode it starts over after the last page.
 */
public class CarouselView extends RecyclerView {
    public boolean autoScroll = false;
    public long delayMillis = 3000;
    public boolean loopMode = false;
    public int currentItem = 0;

    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            Adapter adapter = getAdapter();
            int count = adapter != null ? adapter.getItemCount() : 0;
            if (!autoScroll || count < 2) return;
            if (currentItem + 1 < count) setCurrentItem(currentItem + 1, true);
            else if (loopMode) setCurrentItem(0, true);
            else return;
            postDelayed(this, delayMillis);
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setLoopMode(boolean loopMode) {
        this.loopMode = loopMode;
    }

    public void setCurrentItem(int item, boolean smooth) {
        currentItem = item;
        if (smooth) smoothScrollToPosition(item);
        else scrollToPosition(item);
    }

    // (Re)starts the auto scroll; calling it again does not add a second timer.
    public void start() {
        removeCallbacks(nextPage);
        if (autoScroll) postDelayed(nextPage, delayMillis);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A page swiped to by hand becomes the current one.
        if (state == SCROLL_STATE_IDLE) {
            int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != NO_POSITION) currentItem = position;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
