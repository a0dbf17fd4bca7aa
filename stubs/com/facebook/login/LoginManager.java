/*
 * Stand-in for the Facebook SDK's LoginManager (see com.facebook.CallbackManager): Facebook's sign-in
 * service can't be reached, so every login is refused and the registered callback hears onError on
 * the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;

import java.util.Collection;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }

    /** logOut, as some of the code names it. */
    public void goto__4() {
        logOut();
    }

    /** logInWithReadPermissions, as some of the code names it. */
    public void import__8(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public LoginManager setDefaultAudience(DefaultAudience audience) {
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Logs in from a fragment, as some of the code names it; refused like every login. */
    public void double__6(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        logInWithReadPermissions(fragment.getActivity(), permissions);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> c = callback;
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(() -> c.onError(new FacebookException("Facebook sign-in is not available")));
        }
    }
}
