package app.listeners;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import grid.FormatUtils;

public final class DateSelectedListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long> {
    private final DataGridActivity activity;

    public DateSelectedListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(Long selectionMillis) {
        java.util.Calendar selectedCalendar = java.util.Calendar.getInstance();
        // The picker gives the picked day's midnight in UTC; its local midnight is the same day here.
        selectedCalendar.setTimeInMillis(selectionMillis - java.util.TimeZone.getDefault().getOffset(selectionMillis));
        activity.onDatePicked(selectedCalendar.getTime());
        // The count of confirmed picks is stored in preferences, so it carries across sessions and
        // starts at 0.
        long pickCount = activity.preferenceStore.preferences.getLong("Grid_Previous_Count_Admob", 0L);
        pickCount++;
        activity.preferenceStore.putLong("Grid_Previous_Count_Admob", pickCount);
        // Show an interstitial on every Grid_Previous_Count-th date pick
        int interval = FormatUtils.adsConfig.Grid_Previous_Count;
        // A count of 0 turns the ad off and avoids a modulo by zero. With a count of 3, picks 3,
        // 6, 9 show it.
        if (interval != 0) {
            if ((pickCount % interval) == 0) {
                activity.mainApp.showInterstitial(false, activity);
            }
        }
    }
}
