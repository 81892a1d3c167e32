package clicks;

import android.app.Activity;
import android.view.View;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

/**
 * Click actions on an activity. Kind 1: back press (toolbar back arrow). Kind 2: install the
 * downloaded update (HomeActivity's update snackbar).
 */
public final class ActivityClickListener implements View.OnClickListener
{
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind)
    {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        if (kind == 1)
            activity.onBackPressed();
        else if (kind == 2)
            ((HomeActivity) activity).appUpdateManager.a();
    }
}
