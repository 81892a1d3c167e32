/*
 * Click listener whose kind picks the action on its target: kind 0 gives a DataGridActivity the
 * current date, and any other kind calls cancel on an m0_2 target.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import com.facebook.internal.m0_2;

import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if target is not the type its kind expects.
                DataGridActivity activity = (DataGridActivity) target;
                activity.onDatePicked(new Date());
                break;
            default:
                m0_2 dialog = (m0_2) target;
                dialog.cancel();
                break;
        }
    }
}
