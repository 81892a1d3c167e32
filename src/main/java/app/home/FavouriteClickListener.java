package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class FavouriteClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardHolder holder;
    public final String keyword;

    public FavouriteClickListener(CardAdapter adapter, CardHolder holder, String keyword) {
        this.adapter = adapter;
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        // The task runs here on the main thread, where the favourites set is read too, and posts
        // its icon and toast updates after it through the handler on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        new FavouriteToggleTask(adapter, keyword, handler, holder).run();
    }
}
