/*
 * Stand-in for Google Sign-In (play-services-auth: Auth, GoogleSignIn, GoogleSignInClient,
 * GoogleSignInResult; the options and account classes are the served play-services-base ones).
 * Google's sign-in service can't be had here: the sign-in screen never answers with an account,
 * so every result read back is unsuccessful.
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
