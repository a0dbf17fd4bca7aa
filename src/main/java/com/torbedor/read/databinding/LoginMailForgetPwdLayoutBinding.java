/*
 * Binds the login_mail_forget_pwd_layout tree, whose root must be a ScrollView, to four typed
 * child fields: one Button and three TextViews. inflate creates the tree, attaches it if asked,
 * then delegates to bind. bind looks the children up by id and stops at the first absent one with
 * a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailForgetPwdLayoutBinding implements ViewBinding {
  /**
   * The cast in bind fails with ClassCastException if the layout's root is not a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView forgetPwdActiveTip;

  @NonNull
  public final Button loginMailForgetPwdConfirm;

  @NonNull
  public final TextView loginMailForgetPwdResend;

  @NonNull
  public final TextView loginMailForgetPwdRestart;

  /**
   * The constructor does no null checks, so code that builds a binding directly skips the lookups
   * bind performs.
   */
  public LoginMailForgetPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView forgetPwdActiveTip, @NonNull Button loginMailForgetPwdConfirm,
      @NonNull TextView loginMailForgetPwdResend, @NonNull TextView loginMailForgetPwdRestart) {
    this.rootView = rootView;
    this.forgetPwdActiveTip = forgetPwdActiveTip;
    this.loginMailForgetPwdConfirm = loginMailForgetPwdConfirm;
    this.loginMailForgetPwdResend = loginMailForgetPwdResend;
    this.loginMailForgetPwdRestart = loginMailForgetPwdRestart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, then added with addView.
    // This way parent's LayoutParams are applied to the root in both cases. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.login_mail_forget_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "forgetPwdActiveTip";
      TextView forgetPwdActiveTip = (TextView) rootView.findViewById(R.id.forget_pwd_active_tip);
      if (forgetPwdActiveTip == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdConfirm";
      // This lookup needs a Button rather than a TextView. A view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button loginMailForgetPwdConfirm = (Button) rootView.findViewById(R.id.login_mail_forget_pwd_confirm);
      if (loginMailForgetPwdConfirm == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdResend";
      TextView loginMailForgetPwdResend = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd_resend);
      if (loginMailForgetPwdResend == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdRestart";
      TextView loginMailForgetPwdRestart = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd_restart);
      if (loginMailForgetPwdRestart == null) {
        break missingId;
      }

      return new LoginMailForgetPwdLayoutBinding((ScrollView) rootView, forgetPwdActiveTip,
          loginMailForgetPwdConfirm, loginMailForgetPwdResend, loginMailForgetPwdRestart);
    }
    // Example: if forget_pwd_active_tip is present but login_mail_forget_pwd_confirm is not,
    // missingId was just set to loginMailForgetPwdConfirm, so that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
