/*
 * Stand-in for Google Sign-In (play-services-auth) as this code calls it: the served AAR has these
 * classes under other member names (the code calls double__6, while__6, class__2 ...), and Google's
 * sign-in service can't be had here. The sign-in screen never answers with an account, so every
 * result read back is unsuccessful.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(null);
        }
    }
}
