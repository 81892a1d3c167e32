/*
 * Hides the soft keyboard when the view is clicked, using the window token of the activity's
 * focused view; the stored activity supplies the service, the focus and the token.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

public final class HomeKeyboardHideListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Activity activity;

    public HomeKeyboardHideListener(HomeActivity homeActivity, Activity activity) {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flag 0 places no restriction on hiding the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view in the window has focus.
        View currentFocus = activity.getCurrentFocus();
        // Without a focused view a fresh one supplies the window token
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
    }
}
