// Stand-in for Google datatransport's PersistedEvent: a stored event with its id and context.
package v6;

import o6.h_2;
import o6.s_2;

public abstract class i_2 {
    /** getEvent. */
    public abstract h_2 a();

    /** getId. */
    public abstract long b();

    /** getTransportContext. */
    public abstract s_2 c();
}
