// Stand-in for Google datatransport's AutoValue_PersistedEvent.
package v6;

import o6.h_2;
import o6.s_2;

public final class b_2 extends i_2 {
    public final long a;
    public final s_2 b;
    public final h_2 c;

    public b_2(long id, s_2 transportContext, h_2 event) {
        a = id;
        b = transportContext;
        c = event;
    }

    @Override
    public h_2 a() {
        return c;
    }

    @Override
    public long b() {
        return a;
    }

    @Override
    public s_2 c() {
        return b;
    }
}
