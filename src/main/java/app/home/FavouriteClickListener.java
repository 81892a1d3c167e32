package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
        // Each click gets its own executor. The handler on the main looper lets the task post icon
        // and toast updates back to the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new FavouriteToggleTask(adapter, keyword, handler, holder));
    }
}
