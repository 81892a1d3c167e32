package app.listeners;

import android.os.Handler;
import android.os.Looper;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

/**
 * Started off the UI thread by the comments button; the chat screen is opened from the main
 * thread.
 */
public final class CommodityTask implements Runnable {
    public final DataGridActivity activity;
    public final String name;

    public CommodityTask(DataGridActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new OpenChatRunnable(activity, name));
    }
}
