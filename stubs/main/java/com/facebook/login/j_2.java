// Stand-in for the Facebook device-login dialog; b0() cancels it. No Facebook service.
package com.facebook.login;

import android.app.Dialog;
import android.content.Context;

public class j_2 extends Dialog {
    public j_2(Context context) {
        super(context);
    }

    /** Cancels the login. */
    public void b0() {
        cancel();
    }
}
