/*
 * Handles two kinds of click, chosen by mode. Mode 0 treats target as a DataGridActivity and opens
 * a date picker bounded from the previous data date to the current moment, with
 * DateSelectedListener acting on the pick. Any other mode treats target as a ka.f_2, clears the
 * text in its i field and then calls its q(). The target's runtime type must match the mode, or
 * the cast throws ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import grid.FormatUtils;

public final class GridClickListener implements View.OnClickListener {
    private final Object target;
    private final int mode;

    public GridClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DataGridActivity activity = (DataGridActivity) target;
                // Selectable range: from the previous data date (or December 2021) up to today
                final java.util.Calendar calendar = java.util.Calendar.getInstance();
                final java.util.Date defaultDate = calendar.getTime();
                final long validEndDate = calendar.getTimeInMillis();
                try {
                    // A null PreviousDataDate is passed to the parser as an empty string. Either a
                    // parse exception or a null result falls back to the fixed start date.
                    String sharedPreviousDate = FormatUtils.appConfig.PreviousDataDate != null ? FormatUtils.appConfig.PreviousDataDate : "";
                    java.util.Date previousDataDate = activity.dateFormat.parse(sharedPreviousDate);
                    if (previousDataDate != null) {
                        calendar.setTime(previousDataDate);
                    } else {
                        calendar.set(2021, 11, 1);
                    }
                } catch (Exception ex) {
                    calendar.set(2021, 11, 1);
                }
                long validStartDate = calendar.getTimeInMillis();
                // Both range ends were already copied out as millis, and defaultDate is a separate
                // Date, so clearing the calendar changes none of them.
                calendar.clear();

                // The picker opens on the current moment, which is also the upper bound, so the
                // initial selection always lies inside the range.
                com.google.android.material.datepicker.MaterialDatePicker<Long> materialDatePicker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(new com.google.android.material.datepicker.CalendarConstraints.Builder().setStart(validStartDate).setEnd(validEndDate).build())
                        .setSelection(defaultDate.getTime()).build();

                materialDatePicker.show(activity.getSupportFragmentManager(), "DatePicker");
                DateSelectedListener listener = new DateSelectedListener(activity);
                materialDatePicker.addOnPositiveButtonClickListener(listener);
                break;

            default:
                ka.f_2 clearEditTextFragment = (ka.f_2) target;
                if (clearEditTextFragment.i != null) {
                    Editable text = clearEditTextFragment.i.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearEditTextFragment.q();
                }
                break;

        }
    }
}
