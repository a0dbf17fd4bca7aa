/*
 * Runs a single shake action as soon as it is created, without setting a content view here. The
 * action is posted to the base activity's handler, so it runs after onCreate returns; if
 * getHandler returns null, nothing runs. When the action produces a dialog, dismissing that dialog
 * finishes the activity, and finish passes zero animations so it closes with no transition.
 */
package com.torbedor.iReader.lab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import app.shake.ShakeActionHandler;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

public class ActivityShakeCompatProxy extends ActivityBase{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler mHandler = getHandler();
        if (mHandler != null) {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ShakeActionHandler sh = new ShakeActionHandler(
                            ActivityShakeCompatProxy.this, mShakeDetector);
                    sh.onShake();
                    if (sh.getDialog() != null) {
                        sh.getDialog().setOnDismissListener(
                                new DialogInterface.OnDismissListener() {

                                    @Override
                                    public void onDismiss(
                                            DialogInterface dialog) {
                                        finish();
                                    }
                                });
                    }
                }
            });

        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

}
