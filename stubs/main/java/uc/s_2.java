// Stand-in for Firebase Sessions' SessionEvents; only its JSON encoder is used.
package uc;

public final class s_2 {
    public static final dc.d_2 a = new dc.d_2();
}
