/*
 * Saves the numeric-language switch state and refills the grid rows in the new format, unless the
 * activity is setting the switches itself.
 */
package app.listeners;

import android.widget.CompoundButton;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

public final class NumericLanguageSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final DataGridActivity activity;

    public NumericLanguageSwitchListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // updatingSwitches marks changes made by code, which must not be saved back and must not
        // trigger a refill.
        if (!activity.updatingSwitches) {
            activity.numericLanguageSwitch.setEnabled(false);
            activity.weightSwitch.setEnabled(false);
            // A failed preference write is ignored
            try {
                activity.preferenceStore.editor.putBoolean("Numeric_Language_Switch", isChecked);
                activity.preferenceStore.editor.apply();
            } catch (Exception e) {
            }
            // The value is read back from storage rather than taken from isChecked. A checked
            // switch gives "en" and an unchecked one gives an empty string.
            activity.fillRows(activity.gridDataLayout, activity.preferenceStore.getBoolean("Numeric_Language_Switch") ? "en" : "", !activity.preferenceStore.getBoolean("Weight_Switch"));
        }
    }
}
