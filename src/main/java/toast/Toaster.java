/*
 * Shows the message as a toast, long or short as longDuration asks.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    public static void show(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
