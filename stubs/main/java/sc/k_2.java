// Stand-in for FirebaseRemoteConfigSettings: the minimum interval between fetches, in seconds.
package sc;

public final class k_2 {
    public final long a;

    public k_2(a_2 builder) {
        a = builder.a;
    }

    /** The settings builder; a is the minimum fetch interval (12 hours unless set). */
    public static final class a_2 {
        public long a = 43200L;
    }
}
