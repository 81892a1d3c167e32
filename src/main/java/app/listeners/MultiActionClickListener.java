/*
 * Click listener whose kind picks the action on its target: 0 moves a DataGridActivity to the
 * previous day and counts these taps toward an interstitial, 1 sends a WebViewActivity back, and
 * any other kind calls b0 on a j_2 target.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import grid.FormatUtils;

import java.util.Date;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DataGridActivity activity = (DataGridActivity) target;
                // One day earlier than now
                activity.onDatePicked(new Date(new Date().getTime() - 86400000L));
                // The tap count persists in preferences, starting from 0 when absent.
                long cnt = activity.preferenceStore.preferences.getLong("Grid_Yesterday_Count_Admob", 0) + 1;
                activity.preferenceStore.putLong("Grid_Yesterday_Count_Admob", cnt);
                int gridCheckCount = FormatUtils.adsConfig.Grid_Yesterday_Count;
                // With Grid_Yesterday_Count 3, the third, sixth and later multiple taps show the
                // ad; 0 disables it and avoids a modulus by zero.
                if ((gridCheckCount != 0) && (cnt % gridCheckCount == 0)) {
                    activity.mainApp.showInterstitial(false, activity);
                }
                break;
            case 1:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                webViewActivity.onBackPressed();
                break;
            default:
                com.facebook.login.j_2 owner = (com.facebook.login.j_2) target;
                owner.b0();
                break;
        }
    }
}
