// Stand-in for the Google Sign-In intent factory; the intent is plain and its result is supplied by the caller.
package e8;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class m_2
{
    public static final Logger a = new Logger();

    /** The sign-in activity's intent. */
    public static Intent a(Context context, GoogleSignInOptions options)
    {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    public static class Logger
    {
        public void a(String message)
        {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
