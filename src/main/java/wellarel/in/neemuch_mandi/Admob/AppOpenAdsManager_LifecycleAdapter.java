/*
 * Forwards process lifecycle events to AppOpenAdsManager by direct calls. Only ON_START reaches
 * it, as onStart, and the onAny pass is dropped because the receiver has no ON_ANY handler.
 */
package wellarel.in.neemuch_mandi.Admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsManager_LifecycleAdapter implements GeneratedAdapter
{

    public final AppOpenAdsManager mReceiver;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager receiver)
    {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {
        // Without a logger, every ON_START is forwarded with no duplicate check.
        boolean hasLogger = (logger != null);
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_START)
        {
            if (hasLogger)
            {
                // Record the call and skip it if onStart was already dispatched
                if (!logger.approveCall("onStart", 1))
                {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
