package wellarel.in.neemuch_mandi.Admob;

import androidx.lifecycle.d_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.p_2;

import java.util.Map;

/**
 * Routes process lifecycle events to AppOpenAdsManager.onStart.
 */
public class AppOpenAdsManager_LifecycleAdapter implements d_2
{

    public final AppOpenAdsManager mReceiver;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager receiver)
    {
        mReceiver = receiver;
    }

    @Override
    public final void a(f_2.a_2 event, boolean onAny, p_2 logger)
    {
        boolean hasLogger = (logger != null);
        // The any-event pass forwards nothing.
        if (onAny)
        {
            return;
        }
        if (event == f_2.a_2.ON_START)
        {
            if (hasLogger)
            {
                // Record the call and skip it if onStart was already dispatched
                Integer calls = (Integer) ((Map) logger.a).get("onStart");
                // Bit 1 under the onStart key marks a dispatch; a missing entry counts as 0.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.a).put("onStart", mask | 1);
                if (wasCalled)
                {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
