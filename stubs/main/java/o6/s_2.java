// Stand-in for Google datatransport's TransportContext: a backend and a priority.
package o6;

import l6.d_2;

public final class s_2 {
    public final String a;
    public final d_2 c;

    public s_2(String backendName, d_2 priority) {
        a = backendName;
        c = priority;
    }

    /** getPriority. */
    public d_2 d() {
        return c;
    }

    /** withPriority: the same backend with that priority. */
    public s_2 e(d_2 priority) {
        return new s_2(a, priority);
    }
}
