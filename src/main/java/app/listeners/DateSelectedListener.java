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
        DataGridActivity activity = this.activity;
        java.util.Date DateSelected = selectedCalendar.getTime();
        activity.onDatePicked(DateSelected);
        // The count of confirmed picks is stored in preferences, so it carries across sessions and
        // starts at 0.
        long Grid_Previous_Count_Admob = activity.preferenceStore.preferences.getLong("Grid_Previous_Count_Admob", (long) 0);
        Grid_Previous_Count_Admob++;
        activity.preferenceStore.putLong("Grid_Previous_Count_Admob", Grid_Previous_Count_Admob);
        // Show an interstitial on every Grid_Previous_Count-th date pick
        int Grid_Previous_Count = FormatUtils.firstStore.Grid_Previous_Count;
        // A count of 0 turns the ad off and avoids a modulo by zero. With a count of 3, picks 3,
        // 6, 9 show it.
        if (Grid_Previous_Count != 0) {
            if ((Grid_Previous_Count_Admob % Grid_Previous_Count) == 0) {
                activity.mainApp.showInterstitial(false, activity);
            }
        }
    }
}
