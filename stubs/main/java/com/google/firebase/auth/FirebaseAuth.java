// Stand-in for Firebase Auth; signs in locally from the Google ID token's claims, no auth service.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ib.p_2;
import ib.r;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

public final class FirebaseAuth
{
    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    public p_2 f;

    public static synchronized FirebaseAuth getInstance()
    {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    /**
     * signInWithCredential: the user id is derived from the token's "sub" claim and the display
     * name is its "name" claim; a token that is not a readable JWT fails the task.
     */
    public Task<Object> a(r credential)
    {
        try
        {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8));
            // A Firebase uid is 28 characters; the same Google account always gets the same one.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("google.com:" + claims.getString("sub")).getBytes(StandardCharsets.UTF_8));
            String uid = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP).substring(0, 28);
            f = new p_2(uid, claims.has("name") ? claims.getString("name") : null);
            return Tasks.forResult((Object) f);
        }
        catch (Exception e)
        {
            return Tasks.forException(e);
        }
    }
}
