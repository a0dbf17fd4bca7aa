/* Stand-in for Google Sign-In's account (see com.google.android.gms.auth.api.Auth); no sign-in gives one here. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;
    private final String serverAuthCode;
    private final String email;

    public GoogleSignInAccount(String idToken, String serverAuthCode, String email) {
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
        this.email = email;
    }

    /** The id token. */
    public String class__2() {
        return idToken;
    }

    /** The server auth code. */
    public String const__2() {
        return serverAuthCode;
    }

    public String getEmail() {
        return email;
    }
}
