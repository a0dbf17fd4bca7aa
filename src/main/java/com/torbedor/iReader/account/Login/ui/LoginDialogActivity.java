/*
 * Shows a login dialog as soon as the activity is created, offering Facebook sign-in on the
 * dialog's confirm button and Google sign-in on its cancel button, and ends the activity when the
 * dialog's close button or back key is used. The paused flag, kept by onPause and onResume, stops
 * back presses from being handled while the activity is not in front. A second "have account"
 * dialog stamps lastEventTime on every key event, so the login dialog can ignore a back press that
 * already closed that dialog. finish() also dismisses and drops the login dialog, so every path
 * that ends the activity takes a showing dialog down with it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginDialogCloseEventModel;

import app.dialog2.ButtonDialog;

import app.account.PhoneBindDialog;

import account.LoginDialog;

import app.statistic.PageEventTracker;

import app.util3.LanguageManager;

public class LoginDialogActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Recreated by each showLoginDialog call that finds no dialog showing, and set to null by
     * finish().
     */
    public LoginDialog loginDialog;
    /**
     * Event time in milliseconds of the latest key event seen by the have-account dialog; the
     * login dialog compares its own key events against it.
     */
    public long lastEventTime;
    /**
     * True between onPause and onResume; while it is set, both dialogs' key listeners return false
     * and leave the back key to default handling.
     */
    public boolean paused = false;
    public ImageView googlePlusButton;
    public ImageView facebookButton;
    public ImageView lineButton;
    public ImageView mailButton;
    /**
     * Created lazily by setupLoginHelper and released by each of its callbacks except onSubmit.
     */
    public PhoneBindDialog loginHelper;
    public ButtonDialog haveAccountDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        showLoginDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    private void showLoginDialog() {
        // A dialog already on screen is kept as is, so repeated calls never stack two login
        // dialogs.
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }

        // The old, hidden dialog loses its key and dismiss hooks before the field points at a new
        // one, so its callbacks cannot act on the replacement.
        if (loginDialog != null) {
            loginDialog.setOnKeyListener(null);
            loginDialog.setOnDismissCallback(null);
        }


        loginDialog = new LoginDialog(this);
        // Default cancel and touch outside are both off, so the key listener and the close button
        // are the only ways out.
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && !paused) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    // A back press within 100 ms of the have-account dialog's last key event is
                    // consumed without closing anything. For example, with lastEventTime 5000 and
                    // this event at 5050, 5100 > 5050 and nothing happens; an event at 5100 or
                    // later dismisses the dialog.
                    if (lastEventTime + 100 <= event.getEventTime()) {
                        loginDialog.dismiss();
                        // The activity finishes 300 ms after the dismiss, on the activity's
                        // handler.
                        getHandler().postDelayed(() -> finish(), 300);
                    }
                    // Returning true whenever the dialog is showing keeps the back key from
                    // default handling, even when the 100 ms check skipped it.
                    return true;
                }
            }
            return false;
        });

        //FaceBook
        loginDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginClickEventModel loginClickEventModel = new LoginClickEventModel();
                loginClickEventModel.setM("facebook_dialog");
                PageEventTracker.handleEvent(loginClickEventModel);

                LoginDialogActivity.this.loginWithPlatform("facebook");
                tag = "facebook";
                loginWithFacebook();
                BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);

            }
        });

        //google
        loginDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginClickEventModel loginClickEventModel = new LoginClickEventModel();
                loginClickEventModel.setM("google_dialog");
                PageEventTracker.handleEvent(loginClickEventModel);

                LoginDialogActivity.this.loginWithPlatform("google_plus");
                tag = "google_plus";
                loginWithGoogle();
                BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
            }
        });


        //close
        loginDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageEventTracker.handleEvent(new LoginDialogCloseEventModel());
                finish();
            }
        });

        loginDialog.show();
    }

    /**
     * Builds a one-button reminder dialog that leads back to the login dialog, either through the
     * back key or by checking its only button.
     */
    private void showHaveAccountDialog() {

        haveAccountDialog = new ButtonDialog(this);
        haveAccountDialog.setCancelable(false);
        haveAccountDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Every key event, of any code, is stamped here before the back check, so the login
            // dialog can skip the tail of this same press.
            lastEventTime = event.getEventTime();
            if (keyCode == KeyEvent.KEYCODE_BACK && !paused) {
                if (haveAccountDialog != null && haveAccountDialog.isShowing()) {
                    haveAccountDialog.dismiss();
                    showLoginDialog();
                    return true;
                }

            }
            return false;
        });

        haveAccountDialog.setCanceledOnTouchOutside(false);
        haveAccountDialog.setOnDismissCallback(this::finish);
        haveAccountDialog.setTitle(R.string.dict_dlg_restmind_title);
        Boolean[] seletOrHide =
                {
                        true
                };
        TextView textView = haveAccountDialog.getConfirmTipView();
        if (textView != null) {
            // Padding is cleared only when the dialog exposes a tip view.
            textView.setPadding(0, 0, 0, 0);
        }

        haveAccountDialog.setConfirmTipRes(R.string.login_have_account_content);

        int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int opButtonColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int cancelButtonColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);


        haveAccountDialog.applyButtons(new String[]{APP.getString(R.string.login_dialog_i_know)},
                seletOrHide,
                titleColor,
                opButtonColor,
                cancelButtonColor);
        haveAccountDialog.setCompoundChangeListener((dialog, id, index, isChecked) -> {
            // Only a checked state returns to the login dialog; unchecking does nothing.
            if ((boolean) isChecked) {
                haveAccountDialog.dismiss();
                showLoginDialog();
            }
        });
        haveAccountDialog.show();
    }


    @Override
    public void initViews() {

    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);

        // Dismissing here keeps a showing dialog's window from outliving the finishing activity.
        // Nulling the field makes a later showLoginDialog build a fresh dialog.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }

    @Override
    public void onClick(View v) {
        if (v == googlePlusButton) {
            loginWithPlatform("google_plus");
            tag = "google_plus";
            loginWithGoogle();
            BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
        } else if (v == mailButton) {
            // The mail button opens the email flow in its own activity with a left-push animation
            // instead of signing in here.
            startActivitySafely(this, new Intent(this, LoginMailActivity.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("LoginActivity", "click-mail", launcherTypeToString(launcherType), null);
        } else if (v == facebookButton) {
            loginWithPlatform("facebook");
            tag = "facebook";
            loginWithFacebook();
            BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
        } else if (v == lineButton) {
            loginWithPlatform("line");
            tag = "line";
            loginWithLine();
            BEvent.gaEvent("LoginActivity", "button_press", "click-line", null);
        }
    }

    private void initButtons(@NonNull View root) {
        googlePlusButton = root.findViewById(R.id.login_dialog_gp_btn);
        facebookButton = root.findViewById(R.id.login_dialog_fb_btn);
        lineButton = root.findViewById(R.id.login_dialog_line_btn);
        // The Line button is hidden whenever the detected app language begins with "en-", for
        // example "en-US"; it still gets its click listener below.
        if (LanguageManager.detectAppLanguage().startsWith("en-")) {
            lineButton.setVisibility(View.GONE);
        }

        mailButton = root.findViewById(R.id.login_dialog_email_btn);

        //google 获取安装google play services
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // When Google Play services does not report SUCCESS, only the button background changes to
        // the disabled drawable; the button stays clickable.
        if (status != ConnectionResult.SUCCESS) {
            googlePlusButton.setBackgroundResource(R.drawable.login_google_disable);
        }

        googlePlusButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
    }


    /**
     * Writes a fixed log line first, then returns without starting anything when intent is null;
     * otherwise it hands the intent to activity.startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

    private void setupLoginHelper() {
        // The helper is created once and reused; every call re-runs initWithConfig on it with
        // fresh callbacks.
        if (loginHelper == null) {
            loginHelper = PhoneBindDialog.newInstance(2);
        }
        loginHelper.initWithConfig(this, phoneLoginCallback, accountChangeListener, new PhoneBindDialog.DialogCallback() {
            @Override
            public void onBindProblem() {
                // A binding problem releases the helper and brings the login dialog back instead
                // of ending the activity.
                LoginDialogActivity.getLoginHelper(LoginDialogActivity.this).release();
                LoginDialogActivity.reshowLoginDialog(LoginDialogActivity.this);
            }

            @Override
            public void onSubmit() {
                BEvent.gaEvent("LoginActivity", "button_press", "click-Phone", null);
            }

            @Override
            public void onCancel() {
                LoginDialogActivity.getLoginHelper(LoginDialogActivity.this).release();
                // Cancel ends the activity 300 ms later, while dismiss below ends it at once; both
                // release the helper first.
                LoginDialogActivity.this.getHandler().postDelayed(() -> LoginDialogActivity.this.finish(),
                        300);
            }

            @Override
            public void onDismiss() {
                LoginDialogActivity.getLoginHelper(LoginDialogActivity.this).release();
                LoginDialogActivity.this.finish();
            }
        });
    }

    /**
     * Static entry points that let the anonymous callback above reach the private showLoginDialog
     * and the helper field.
     */
    public static void reshowLoginDialog(LoginDialogActivity activity) {
        activity.showLoginDialog();
    }


    public static PhoneBindDialog getLoginHelper(LoginDialogActivity activity) {
        return activity.loginHelper;
    }

}
