/*
 * Handles the data grid's toolbar refresh. It reloads the grid with the current query, increments
 * a persisted refresh counter, and shows an interstitial ad after every configured number of
 * refreshes. accept and b are separate callbacks that cast the same target field differently, so
 * which type target holds depends on the method used.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import wellarel.in.neemuch_mandi.R;

import com.facebook.login.r;

import grid.FormatUtils;

public final class GridMenuListener implements td.b_2, Toolbar.OnMenuItemClickListener, r.c_2, w6.b_2.a_2, r0.d_2 {
    public final Object target;

    public GridMenuListener (Object target) {
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DataGridActivity dataGridActivity = (DataGridActivity) target;
        if(menuItem.getItemId() ==  R.id.header_refresh_icon) {
            dataGridActivity.refreshGrid(dataGridActivity.gridQuery);
            // The counter defaults to 0, so the first refresh stores 1.
            long count = dataGridActivity.preferenceStore.preferences.getLong("Grid_Refresh_Count_Admob", 0L) + 1L;
            dataGridActivity.preferenceStore.putLong("Grid_Refresh_Count_Admob", count);
            int refreshInterval = FormatUtils.adsConfig.Grid_Refresh_Count;
            // Show an ad every refreshInterval refreshes
            if(refreshInterval != 0 && count % refreshInterval == 0L) {
                dataGridActivity.mainApp.showInterstitial(false, dataGridActivity);
            }
            // Returns true to consume the refresh click; any other item returns false and is left
            // to other handlers.
            return true;
        }
        return false;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.getLocalizedMessage();
    }

    @Override
    public final Object b() {
        // Casts target to v6.d_2 and returns its a() result.
        return ((v6.d_2) target).a();
    }
}
