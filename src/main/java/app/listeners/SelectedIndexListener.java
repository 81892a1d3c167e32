/*
 * Stores the tapped item's index in selection[0]. The array has one element, so another holder of
 * the same array, such as LanguageChangeListener, can read the index later.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SelectedIndexListener implements DialogInterface.OnClickListener {
    private final int[] selection;

    public SelectedIndexListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
