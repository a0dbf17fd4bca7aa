/*
 * Stand-in for the Facebook SDK's FacebookDialogBase. The Facebook app and its share dialog can't
 * be had here, so showing content ends as cancelled.
 */
package com.facebook.internal;

import facebook.CallbackManager;
import facebook.FacebookLoginCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private FacebookLoginCallback<RESULT> callback;

    public void registerCallback(CallbackManager callbackManager, FacebookLoginCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
