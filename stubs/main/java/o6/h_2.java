// Stand-in for Google datatransport's EventInternal: an event's transport name and metadata.
package o6;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    public final String a;
    public final Map<String, String> b;

    public h_2(String transportName, Map<String, String> metadata) {
        a = transportName;
        b = metadata;
    }

    /** toBuilder. */
    public a_2 i() {
        return new a_2(a, new HashMap<>(b));
    }

    /** The event builder. */
    public static final class a_2 {
        public final String a;
        public final Map<String, String> b;

        public a_2(String transportName, Map<String, String> metadata) {
            a = transportName;
            b = metadata;
        }

        /** addMetadata. */
        public a_2 a(String name, String value) {
            b.put(name, value);
            return this;
        }

        /** build. */
        public h_2 b() {
            // Builds without checking for missing fields, unlike the datatransport builder, which
            // throws when a required field is unset.
            return new h_2(a, b);
        }
    }
}
