/*
 * Saves the weight switch state and refills the grid rows. Both steps are skipped when
 * updatingSwitches shows that the change came from code.
 */
package app.listeners;

import android.widget.CompoundButton;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

public final class WeightSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final DataGridActivity activity;

    public WeightSwitchListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.updatingSwitches) {
            // Both switches are disabled before the refill, so another toggle cannot start during
            // it.
            activity.numericLanguageSwitch.setEnabled(false);
            activity.weightSwitch.setEnabled(false);
            // A failed preference write is ignored
            try {
                activity.preferenceStore.editor.putBoolean("Weight_Switch", isChecked);
                activity.preferenceStore.editor.apply();
            } catch (Exception e) {
            }
            // The weight flag reaches fillRows negated, so a checked switch passes false.
            activity.fillRows(activity.gridDataLayout, activity.preferenceStore.getBoolean("Numeric_Language_Switch") ? "en" : "", !activity.preferenceStore.getBoolean("Weight_Switch"));
        }
    }
}
