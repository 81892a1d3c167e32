package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

/**
 * Mode 0 shares a DataGridActivity grid as a PDF, and any other mode toggles password visibility on
 * the ka.u_2 field. The target's type must match the mode.
 */
public final class RefreshOrPasswordClickListener implements View.OnClickListener {
    private final Object target;
    private final int mode;

    public RefreshOrPasswordClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DataGridActivity activity = (DataGridActivity) target;
                activity.sharePdf();
                break;

            default:
                ka.u_2 customDialog = (ka.u_2) target;
                if (customDialog.f != null) {
                    // The cursor end is saved before the transformation changes and restored
                    // afterwards. It is -1 when there is no selection, and then nothing is
                    // restored.
                    int length = customDialog.f.getSelectionEnd();
                    // Toggle between hidden and visible password text
                    if (customDialog.f != null && customDialog.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        customDialog.f.setTransformationMethod(null);
                    } else {
                        customDialog.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (length >= 0) {
                        customDialog.f.setSelection(length);
                    }
                    customDialog.q();
                }
                break;

        }
    }
}
