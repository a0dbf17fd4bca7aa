/*
 * Stand-in for the Facebook SDK's LoginManager (see facebook.CallbackManager): Facebook's sign-in
 * service can't be reached, so every login is refused and the registered callback hears onError on
 * the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;

import java.util.Collection;

import facebook.CallbackManager;
import facebook.FacebookLoginCallback;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookLoginCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }

    public LoginManager setDefaultAudience(DefaultAudience audience) {
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookLoginCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookLoginCallback<LoginResult> c = callback;
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> c.onError(new FacebookException("Facebook sign-in is not available")));
        }
    }
}
