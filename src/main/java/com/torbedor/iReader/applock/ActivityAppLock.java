/*
 * Shows the pattern-unlock screen and decides what happens once a drawn pattern is checked.
 * onCreate reads two intent flags, then initViews wires the pattern view's completion callback.
 * That callback either shows a too-short or wrong-pattern warning, or clears the shared
 * AppFacade.isAppLockDue flag and leaves. The flags choose the way out: close_app_lock also turns
 * the lock off in the general config, and setting_in opens ActivitySetPassword so a new pattern
 * can be drawn. While isAppLockDue is set, the back key and the back button follow a two-press
 * rule that exits the whole app instead of returning to the screen underneath.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.core.AppFacade;

/** 启动应用时加锁界面*/
public class ActivityAppLock extends AppLockActivityBase implements View.OnClickListener {
    public LocusPassWordView passwordView;
    public TextView remindText;
    public View forgetButton;
    public Animation shakeAnim;
    /**
     * Back presses counted while the lock is due; exitRunnable and onPause put it back to 0, so
     * only two presses close together exit the app.
     */
    public int clickCount;
    public boolean fromSetting;
    public boolean closeAppLock;

    /**
     * Posted for 3000 ms after the first back press; if it runs before a second press, counting
     * restarts. Example: presses at 0 s and 2 s exit the app, while presses at 0 s and 4 s only
     * show the toast twice.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        clickCount = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFacade.isFirstRun = false;
        BEvent.event("unlock");
        // Both extras default to false, so a plain launch only unlocks and finishes.
        fromSetting = getIntent().getBooleanExtra("setting_in", false);
        closeAppLock = getIntent().getBooleanExtra("close_app_lock", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_main);

        initViews();
    }

    private void initViews() {
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);

        forgetButton = (View) findViewById(R.id.forgetPassword);
        forgetButton.setVisibility(View.VISIBLE);
        forgetButton.setOnClickListener(this);

        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);

        passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        remindText = (TextView) findViewById(R.id.tv_locus_remind);

        // With no stored pattern there is nothing to check against, so the set-password screen is
        // opened on top while this screen stays in the back stack.
        if (passwordView.isPasswordEmpty()) {
            startActivitySafely(ActivityAppLock.this, new Intent(this, ActivitySetPassword.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        }

        passwordView.setOnCompleteListener(new LocusPassWordView.CompleteListener() {
            @Override
            public void onComplete(String passwordString) {
                // A completion string of "-1" is shown as a too-short pattern; no check is made
                // and the drawn pattern is not cleared in this branch.
                if ("-1".equals(passwordString)) {
                    BEvent.event("unlock_sign", 0);
                    remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindText.setText(R.string.app_lock_password_short);
                    remindText.startAnimation(shakeAnim);
                } else {
                    if (passwordView.checkPassword(passwordString)) {
                        // Clearing the shared flag makes later back presses here and in
                        // ActivitySetPassword close normally instead of exiting the app.
                        AppFacade.isAppLockDue = false;
                        if (closeAppLock) {
                            ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(false);
                            // Only the close_app_lock path disables the lock and drops the stored
                            // password, and only after the pattern has matched.
                            ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
                        }
                        finish();
                        // finish only marks the activity to end, so the set-password screen can
                        // still be started from here after it.
                        if (fromSetting) {
                            Intent intent = new Intent(ActivityAppLock.this, ActivitySetPassword.class);
                            startActivitySafely(ActivityAppLock.this, intent);
                            Util.overridePendingTransition(ActivityAppLock.this, R.anim.push_left_in, R.anim.push_left_out);
                        }
                    } else {
                        BEvent.event("unlock_sign", 0);
                        remindText.setTextColor(getResources().getColor(R.color.app_lock_orange));
                        remindText.setText(R.string.app_lock_password_error);
                        remindText.startAnimation(shakeAnim);
                        // A wrong pattern is cleared and marked so the user can draw again at
                        // once.
                        passwordView.clearPassword();
                        passwordView.markError();
                    }
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // is_exit2 closes silently, while is_exit first opens the set-password screen. Both call
        // super.finish with a 0,0 transition, which skips the slide-out animation that this
        // class's finish adds.
        if (intent.getBooleanExtra("is_exit2", false)) {
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
        if (intent.getBooleanExtra("is_exit", false)) {
            startActivitySafely(ActivityAppLock.this, new Intent(ActivityAppLock.this, ActivitySetPassword.class));
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.forgetPassword) {
            Intent intent = new Intent(ActivityAppLock.this, ActivityForgetPassword.class);
            // Passes on the flag this screen was started with, so the forgot-password screen
            // receives the same close_app_lock value.
            intent.putExtra("close_app_lock", closeAppLock);
            startActivitySafely(ActivityAppLock.this, intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (view.getId() == R.id.iv_back_app_lock) {
            // The on-screen back button follows the same two-press rule as onKeyDown; once the
            // lock is no longer due, it simply closes with the slide animation.
            if (AppFacade.isAppLockDue) {
                clickCount++;
                if (clickCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000L);
                } else {
                    mHandler.removeCallbacks(exitRunnable);
                    // super.finish skips the slide animation before the whole app is exited.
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppFacade.isAppLockDue) {
                clickCount++;
                if (clickCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000L);
                    // Returning true consumes the first press so the system does not close the
                    // activity.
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
        // Normal closes slide out to the right; paths that must leave without animation call
        // super.finish directly.
        super.finish();
        Util.overridePendingTransition(ActivityAppLock.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /** Starts the activity only when an intent is given. */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
