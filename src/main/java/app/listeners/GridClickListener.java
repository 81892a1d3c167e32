package app.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import grid.FormatUtils;

/**
 * Mode 0 opens the date picker for a DataGridActivity target; any other mode casts target to
 * ka.f_2. A target that does not match its mode throws ClassCastException.
 */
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
                // Both values are read before calendar is moved back, so the range end and the
                // first selection are the current moment.
                final java.util.Date defaultDate = calendar.getTime();
                final long validEndDate = calendar.getTimeInMillis();
                try {
                    String sharedPreviousDate = FormatUtils.sharedStore.PreviousDataDate != null ? FormatUtils.sharedStore.PreviousDataDate : "";
                    java.util.Date previousDataDate = activity.dateFormat.parse(sharedPreviousDate);
                    if (previousDataDate != null) {
                        calendar.setTime(previousDataDate);
                    } else {
                        // Calendar months are zero-based, so 11 is December. Only the date
                        // changes, so the time of day from now is kept.
                        calendar.set(2021, 11, 1);
                    }
                } catch (Exception ex) {
                    // A missing or unparsable stored date lands here and also starts the range at
                    // 1 December 2021.
                    calendar.set(2021, 11, 1);
                }
                long validStartDate = calendar.getTimeInMillis();
                calendar.clear();

                // Build constraints
                com.google.android.material.datepicker.CalendarConstraints.Builder constraintsBuilder = new com.google.android.material.datepicker.CalendarConstraints.Builder();
                // Start and end are epoch millis; days outside this range cannot be picked.
                constraintsBuilder.start = validStartDate;
                constraintsBuilder.end = validEndDate;
                com.google.android.material.datepicker.CalendarConstraints constraints = constraintsBuilder.build();

                com.google.android.material.datepicker.SingleDateSelector dateSelector = new com.google.android.material.datepicker.SingleDateSelector();
                Long dateMillis = defaultDate.getTime();
                if (dateMillis != null) {
                    dateSelector.setSelection(dateMillis);
                }

                // Open at the selected month if it is in range, else at the current month or the range start
                if (constraints.openAt == null) {
                    com.google.android.material.datepicker.Month calDefault;
                    // Comparison is by month, so a selection anywhere in the start or end month
                    // counts as in range.
                    if (!dateSelector.getSelectedDays().isEmpty() && ((calDefault = com.google.android.material.datepicker.Month.create(dateSelector.getSelectedDays().iterator().next())).compareTo(constraints.start) >= 0) && calDefault.compareTo(constraints.end) <= 0) {
                        constraints.openAt = calDefault;
                    } else {
                        com.google.android.material.datepicker.Month calToday = new com.google.android.material.datepicker.Month(com.google.android.material.datepicker.UtcDates.getTodayCalendar());
                        if ((calToday.compareTo(constraints.start) < 0) || (calToday.compareTo(constraints.end) > 0)) {
                            // If today falls outside the range, the picker opens at the start
                            // month.
                            calToday = constraints.start;
                        }
                        constraints.openAt = calToday;
                    }
                }

                com.google.android.material.datepicker.MaterialDatePicker<Long> materialDatePicker = new com.google.android.material.datepicker.MaterialDatePicker<>();
                // The picker takes its setup from this bundle, so the key names must match the
                // ones the library reads.
                Bundle args = new Bundle();
                args.putInt("OVERRIDE_THEME_RES_ID", 0);
                args.putParcelable("DATE_SELECTOR_KEY", dateSelector);
                args.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                args.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                args.putInt("TITLE_TEXT_RES_ID_KEY", wellarel.in.neemuch_mandi.R.string.mtrl_picker_date_header_title);
                args.putCharSequence("TITLE_TEXT_KEY", null);
                args.putInt("INPUT_MODE_KEY", 0);
                args.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                args.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                args.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                args.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                args.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                args.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                args.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                args.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                materialDatePicker.setArguments(args);

                // show() commits the fragment asynchronously, so adding the listener right after
                // it still happens before the user can confirm.
                materialDatePicker.show(activity.getSupportFragmentManager(), "DatePicker");
                DateSelectedListener listener = new DateSelectedListener(activity);
                materialDatePicker.onPositiveButtonClickListeners.add(listener);
                break;

            default:
                // Only runs when the field exists; the text is cleared before q() is called.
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
