// Stand-in for the Google Sign-In result (GoogleSignInResult): a status and the account.
package d8;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2
{
    public final Status a;
    public final GoogleSignInAccount b;

    public b_2(GoogleSignInAccount account, Status status)
    {
        this.b = account;
        this.a = status;
    }
}
