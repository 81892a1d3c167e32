// Stand-in for the Play In-App Update InstallState.
package qa;

public class b_2
{
    public final int installStatus;

    public b_2(int installStatus)
    {
        this.installStatus = installStatus;
    }

    public int c()
    {
        return installStatus;
    }
}
