/*
 * Builds the no-data view from the lottie_animation_view layout, with the localized no_data_found
 * text and its animation, then posts it to the handler's thread to replace the grid content. Both
 * switches are disabled there, because there are no rows to reformat.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;

import com.airbnb.lottie.LottieAnimationView;

import localization.LanguageStrings;

// Show No Data Layout
public final class NoDataRunnable implements Runnable {
    private final DataGridActivity activity;
    private final Handler handler;

    public NoDataRunnable(DataGridActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final LinearLayout layout;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the root's layout params from XML are not
        // applied. Only the inner animation_view is shown.
        View view = inflater.inflate(wellarel.in.neemuch_mandi.R.layout.lottie_animation_view, null, false);
        ((TextView) view.findViewById(wellarel.in.neemuch_mandi.R.id.textview)).setText(LanguageStrings.activeStrings.get("no_data_found"));
        ((LottieAnimationView) view.findViewById(wellarel.in.neemuch_mandi.R.id.animation)).setAnimation(wellarel.in.neemuch_mandi.R.raw.no_data_found_lottie);
        // This view must be a LinearLayout, because the assignment casts it to one and showLayout
        // takes one.
        layout = view.findViewById(wellarel.in.neemuch_mandi.R.id.animation_view);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.gridDataLayout.showLayout(layout);
                activity.numericLanguageSwitch.setEnabled(false);
                activity.weightSwitch.setEnabled(false);
            }
        });
    }
}
