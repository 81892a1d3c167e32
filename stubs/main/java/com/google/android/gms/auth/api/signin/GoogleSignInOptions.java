// Stand-in for the Google Sign-In options (GoogleSignInOptions); plain value.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GoogleSignInOptions
{
    /** Scopes: email, openid, games lite, games. */
    public static final Scope r = new Scope("email");
    public static final Scope s = new Scope("openid");
    public static final Scope t = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope u = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN: the user's id and basic profile. */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<Scope>(Arrays.asList(s, new Scope("profile"))), null, false, false, false, null, null, new HashMap<Integer, Object>(), null);

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean e;
    public final boolean f;
    public final String m;
    public final String n;
    public final HashMap<Integer, Object> o;
    public final String p;

    /**
     * version and idTokenRequested are dropped here, whereas the real GoogleSignInOptions keeps
     * whether an ID token was requested.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId)
    {
        b = scopes;
        c = account;
        e = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        m = serverClientId;
        n = hostedDomain;
        o = extensions;
        p = logSessionId;
    }

    /** Copies the extensions map. */
    public static HashMap<Integer, Object> y(HashMap<Integer, Object> extensions)
    {
        return new HashMap<Integer, Object>(extensions);
    }
}
