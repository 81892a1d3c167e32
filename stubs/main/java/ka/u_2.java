// Stand-in for Material's password-toggle end-icon delegate of a text field; plain, it draws no icon.
package ka;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    /** Refreshes the end icon after the visibility changed; the stand-in has no icon to refresh. */
    public void q() {
    }
}
