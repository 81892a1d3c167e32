// Stand-in for a Facebook login class; only its callback interface c_2 is used (no member is called).
package com.facebook.login;

public final class r {
    public interface c_2 {
    }
}
