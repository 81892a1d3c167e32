// Stand-in for Firebase's AnalyticsEventReceiver: receives an analytics event's bundle.
package ob;

import android.os.Bundle;

public interface a_2 {
    void c(Bundle bundle);
}
