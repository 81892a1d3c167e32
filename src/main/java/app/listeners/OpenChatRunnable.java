/*
 * Opens ChatEngineActivity for the given name. It passes a flag that is true when the grid's
 * Category is anything but 1, which is the opposite of the flag used to build the grid.
 */
package app.listeners;

import android.content.Intent;

import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;
import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

public final class OpenChatRunnable implements Runnable {
    private final DataGridActivity activity;
    private final String name;

    public OpenChatRunnable(DataGridActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ChatEngineActivity.class);
        intent.putExtra("ChatFactory_Name_INTENT", name);
        intent.putExtra("ChatFactory_Category_INTENT", activity.gridQuery.Category != 1);
        activity.startActivity(intent);
    }
}
