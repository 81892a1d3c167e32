// Stand-in for the Google Sign-In account; carries an unsigned JWT ID token with the account's claims.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount implements Parcelable
{
    /** The ID token. */
    public final String c;
    public final String email;
    public final String displayName;

    /** The signed-in Google account; its ID token names it by a stable "sub", its email and its name. */
    public GoogleSignInAccount(String email, String displayName)
    {
        this.email = email;
        this.displayName = displayName;
        JSONObject claims = new JSONObject();
        try
        {
            claims.put("iss", "https://accounts.google.com");
            // Real accounts carry the sub Google assigns. Here it is "1" plus the email's unsigned
            // hashCode zero-padded to 20 digits, so the same email always gets the same sub, and
            // emails with equal hash codes share one.
            claims.put("sub", String.format("1%020d", email.hashCode() & 0xffffffffL));
            claims.put("email", email);
            claims.put("name", displayName);
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
        this.c = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
    }

    private GoogleSignInAccount(Parcel in)
    {
        c = in.readString();
        email = in.readString();
        displayName = in.readString();
    }

    private static String encode(String json)
    {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(c);
        out.writeString(email);
        out.writeString(displayName);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>()
    {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in)
        {
            return new GoogleSignInAccount(in);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size)
        {
            return new GoogleSignInAccount[size];
        }
    };
}
