// Stand-in for the Play In-App Update AppUpdateManager: answers as a present Play Store would.
package oa;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class b_2
{
    /** What the Play Store reports; no update unless a test sets availability to 2. */
    public static int availability = 1;
    public static int installStatus = 0;

    public final Context context;
    public final List<sa.a_2> listeners = new ArrayList<>();

    public b_2(Context context)
    {
        this.context = context;
    }

    /** getAppUpdateInfo */
    public Task<a_2> c()
    {
        Intent updateFlow = new Intent("com.google.android.finsky.UPDATE").setPackage("com.android.vending");
        PendingIntent updateIntent = PendingIntent.getActivity(context, 0, updateFlow, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new a_2(availability, installStatus, updateIntent));
    }

    /**
     * startUpdateFlowForResult. An immediate update (type 1) then stays in progress; a flexible one
     * (type 0) is accepted and downloaded, and the listeners hear status 11.
     */
    public boolean d(a_2 info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException
    {
        PendingIntent updateIntent = info.a(c_2.c(type));
        if (updateIntent == null)
            return false;
        activity.startIntentSenderForResult(updateIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        if (type == 1)
        {
            availability = 3;
        }
        else
        {
            installStatus = 11;
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    for (sa.a_2 listener : new ArrayList<>(listeners))
                        listener.a(new qa.b_2(installStatus));
                }
            });
        }
        return true;
    }

    /** registerListener */
    public void b(sa.a_2 listener)
    {
        listeners.add(listener);
    }

    /** completeUpdate: the update is installed and the app restarted, so nothing is pending. */
    public Task<Void> a()
    {
        availability = 1;
        installStatus = 0;
        return Tasks.forResult(null);
    }
}
