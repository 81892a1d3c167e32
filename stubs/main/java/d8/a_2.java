// Stand-in for the Google Sign-In client (GoogleSignInClient); no sign-in service.
package d8;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2
{
    public final Context context;
    public final GoogleSignInOptions options;

    public a_2(Context context, GoogleSignInOptions options)
    {
        this.context = context;
        this.options = options;
    }

    public Context getApplicationContext()
    {
        return context.getApplicationContext();
    }

    /** Sign-in implementation: 4 = Play services present with the sign-in activity. */
    public int b()
    {
        return 4;
    }

    public GoogleSignInOptions getApiOptions()
    {
        return options;
    }

    /** signOut: nothing is held by the stand-in, so it completes at once. */
    public Task<Void> a()
    {
        return Tasks.forResult(null);
    }
}
