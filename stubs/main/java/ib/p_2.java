// Stand-in for the Firebase Auth user (FirebaseUser).
package ib;

public class p_2
{
    public final String uid;
    public final String displayName;

    public p_2(String uid, String displayName)
    {
        this.uid = uid;
        this.displayName = displayName;
    }

    /** getUid */
    public String B()
    {
        return uid;
    }

    /** getDisplayName */
    public String x()
    {
        return displayName;
    }
}
