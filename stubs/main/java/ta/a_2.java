// Stand-in for the Play In-App Review ReviewException (Play Store missing).
package ta;

public class a_2 extends Exception
{
    public a_2()
    {
        super("Play Store app is either not installed or not the official version");
    }
}
