// Stand-in for the Play In-App Update InstallStateUpdatedListener.
package sa;

import qa.b_2;

public interface a_2
{
    void a(b_2 state);
}
