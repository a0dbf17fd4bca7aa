/*
 * Lets the user draw a new unlock pattern twice and saves it only when both drawings match. The
 * completion callback keeps the first drawing in password, asks for it again and shows the reset
 * button. A matching second drawing is saved through the pattern view, clears
 * AppFacade.isAppLockDue and closes the screen. When the screen is started with open_app_lock, it
 * also reports RESULT_OK and turns the lock on in the general config. While the lock is due, back
 * handling follows the same two-press exit rule as ActivityAppLock.
 */
package com.torbedor.iReader.applock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.core.AppFacade;

/**
 * 启动密码设置界面
 */
public class ActivitySetPassword extends AppLockActivityBase implements View.OnClickListener {
    public LocusPassWordView passwordView;
    public TextView remindText;
    public View resetButton;

    /**
     * First drawing awaiting confirmation; while it is null or empty, the next completed pattern
     * is taken as a first drawing.
     */
    public String password;
    public Animation shakeAnim;
    /**
     * Counts back presses, not pattern mismatches; exitRunnable resets it to 0 after 3000 ms.
     */
    public int errorCount;
    public boolean openAppLock;

    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            errorCount = 0;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openAppLock = getIntent().getBooleanExtra("open_app_lock", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_set_password);
        initViews();
    }

    private void initViews() {
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);

        passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        remindText = (TextView) findViewById(R.id.tv_locus_remind);
        resetButton = (View) findViewById(R.id.tv_reset_password);
        resetButton.setOnClickListener(this);
        resetButton.setVisibility(View.INVISIBLE);

        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);

        passwordView.setOnCompleteListener(new LocusPassWordView.CompleteListener() {
            @Override
            public void onComplete(String passwordString) {
                // Analytics are sent only on the enable-lock path and before the length check, so
                // a too-short drawing is still recorded as a set or confirm attempt.
                if (openAppLock) {
                    if (TextUtils.isEmpty(password)) {
                        BEvent.event("set_password");
                    } else {
                        BEvent.event("affirm_password");
                    }
                }
                if ("-1".equals(passwordString)) {
                    remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindText.setText(R.string.app_lock_password_short);
                    remindText.startAnimation(shakeAnim);
                } else {
                    if (TextUtils.isEmpty(password)) {
                        // Example: drawing pattern A stores it, clears the view and prompts for a
                        // repeat; drawing A again saves it; drawing B instead shows an error, and
                        // A is kept so the user can retry the confirmation.
                        password = passwordString;
                        passwordView.clearPassword();
                        remindText.setTextColor(getResources().getColor(R.color.public_white));
                        remindText.setText(R.string.app_lock_resetpassword);
                        resetButton.setVisibility(View.VISIBLE);
                    } else if (password.equals(passwordString)) {
                        AppFacade.isAppLockDue = false;
                        passwordView.savePassword(passwordString);
                        passwordView.clearPassword();
                        APP.showToast(R.string.app_lock_setpassword_ok);
                        if (openAppLock) {
                            // setResult must come before finish for the caller to receive
                            // RESULT_OK.
                            setResult(RESULT_OK);
                        }
                        finish();
                        if (openAppLock) {
                            // The lock is enabled only after the password has been saved, and only
                            // when this screen was opened to turn the lock on.
                            ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(true);
                        }
                    } else {
                        remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                        remindText.setText(R.string.app_lock_resetpassword_error);
                        remindText.startAnimation(shakeAnim);
                        // The first drawing is kept here; only the reset button clears it.
                        passwordView.clearPassword();
                    }
                }
            }
        });
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset_password) {
            BEvent.event("reset_password");
            // Dropping the first drawing makes the next completed pattern start over as a first
            // entry.
            password = null;
            remindText.setTextColor(getResources().getColor(R.color.public_white));
            remindText.setText(R.string.app_lock_def_remind);
            resetButton.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.iv_back_app_lock) {
            if (AppFacade.isAppLockDue) {
                // Same rule as in ActivityAppLock: the first press warns, and a second press
                // within 3000 ms exits the app.
                errorCount++;
                if (errorCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000L);
                } else {
                    mHandler.removeCallbacks(exitRunnable);
                    super.finish();
                    APP.exitApp();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySetPassword");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppFacade.isAppLockDue) {
                errorCount++;
                if (errorCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000L);
                    // Consumes the first press so the screen stays open.
                    return true;
                } else {
                    mHandler.removeCallbacks(exitRunnable);
                    super.finish();
                    APP.exitApp();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Adds the right-slide transition to each normal close, including the one after a password
        // is saved.
        super.finish();
        Util.overridePendingTransition(ActivitySetPassword.this, R.anim.push_right_in, R.anim.push_right_out);
    }

}
