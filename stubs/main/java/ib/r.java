// Stand-in for the Firebase Auth Google credential (GoogleAuthCredential).
package ib;

public class r
{
    public final String idToken;
    public final String accessToken;

    public r(String idToken, String accessToken)
    {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
