// Stand-in for Material's clear-text end-icon delegate of a text field; plain, it draws no icon.
package ka;

import android.widget.EditText;

public class f_2 {
    public EditText i;

    /** Refreshes the end icon after the text changed; the stand-in has no icon to refresh. */
    public void q() {
    }
}
