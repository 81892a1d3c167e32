// Stand-in for the Google Play services Preconditions.
package j8;

import android.text.TextUtils;

public class p_2
{
    /** checkNotNull */
    public static <T> T h(T value)
    {
        if (value == null)
            throw new NullPointerException("null reference");
        return value;
    }

    /** checkNotEmpty */
    public static String e(String value)
    {
        if (TextUtils.isEmpty(value))
            throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    /** checkArgument */
    public static void a(String message, boolean condition)
    {
        if (!condition)
            throw new IllegalArgumentException(message);
    }
}
