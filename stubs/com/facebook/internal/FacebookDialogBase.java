/*
 * Stand-in for the Facebook SDK's FacebookDialogBase. As the SDK's, showing content starts its
 * dialog's activity for a result (com.facebook.FacebookActivity), whose result the caller's
 * CallbackManager hands to the registered callback. The Facebook app and its share dialog can't be
 * had here, so that activity ends at once, cancelled, and the callback hears onCancel.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result(data));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    /** The dialog's result from its activity's answer. */
    protected abstract RESULT result(Intent data);

    public void show(CONTENT content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), requestCode);
    }
}
