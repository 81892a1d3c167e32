// Stand-in for the Play Core logger.
package ua;

import android.util.Log;

import java.util.Locale;

public class g
{
    public final String a;

    public g(String tag)
    {
        this.a = tag;
    }

    public void a(String format, Object... args)
    {
        if (Log.isLoggable("PlayCore", Log.INFO))
            Log.i("PlayCore", b(a, format, args));
    }

    public static String b(String tag, String format, Object[] args)
    {
        String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + message;
    }
}
