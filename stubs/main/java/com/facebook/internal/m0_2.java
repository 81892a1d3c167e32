// Stand-in for the Facebook WebDialog: a plain dialog, no Facebook service.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class m0_2 extends Dialog {
    public m0_2(Context context) {
        super(context);
    }
}
