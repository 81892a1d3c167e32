/*
 * Reloads the WebViewActivity's current page each time the attached view is clicked; it does not
 * navigate back.
 */
package app.listeners;

import android.view.View;

import wellarel.in.neemuch_mandi.Activities.WebViewActivity;

public final class WebViewBackListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.reloadPage();
    }
}
