/*
 * Receives a successful task's result and casts it to oa.a_2. Depending on its fields and the
 * configured version codes, it calls appUpdateManager.d with type 1 and request code 1011, or with
 * type 0 and request code 1012. The second path also registers an UpdateStateListener.
 */
package app.listeners;

import android.content.IntentSender;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import grid.FormatUtils;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final HomeActivity activity;

    public UpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        oa.a_2 updateInfo = (oa.a_2) result;
        // Hard update takes precedence over the soft one
        if ((updateInfo.a == 2) && (updateInfo.a(oa.c_2.c(1)) != null) && (105 < FormatUtils.appConfig.HardUpdateVersionCode)) {
            try {
                activity.appUpdateManager.d(updateInfo, 1, activity, 1011);
            } catch (IntentSender.SendIntentException sendIntentException) {
                // ignored
            }
        } else if ((updateInfo.a == 2) && (updateInfo.a(oa.c_2.c(0)) != null) && (105 < FormatUtils.appConfig.SoftUpdateVersionCode)) {
            try {
                activity.appUpdateManager.d(updateInfo, 0, activity, 1012);
                activity.appUpdateManager.b(new UpdateStateListener(this));
            } catch (IntentSender.SendIntentException sendIntentException) {
                // ignored
            }
        }

    }
}
