// Stand-in for Google datatransport's Uploader; only its client health metrics store is used.
package u6;

import v6.p_2;

public final class l_2 {
    public final p_2 i;

    public l_2(p_2 clientHealthMetricsStore) {
        i = clientHealthMetricsStore;
    }
}
