/*
 * Binds the login_mail_layout tree, rooted in a ScrollView, to twelve child fields; one of them is
 * itself a binding for an included sub-layout. inflate builds the tree and passes it to bind. bind
 * walks the ids in a fixed order, casting each view; for the include it wraps the found view with
 * LoginCommonBottomLayoutBinding.bind, so the sub-layout is reached through that object. The first
 * id that finds no view ends the walk with a NullPointerException naming it, and no binding is
 * returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class LoginMailLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailAccount;

  @NonNull
  public final ImageView loginMailAccountClear;

  @NonNull
  public final RelativeLayout loginMailAccountLayout;

  /**
   * Holds the nested binding rather than the raw view; the included root is reachable through its
   * getRoot.
   */
  @NonNull
  public final LoginCommonBottomLayoutBinding loginMailBottom;

  @NonNull
  public final TextView loginMailForgetPwd;

  @NonNull
  public final Button loginMailLogin;

  @NonNull
  public final AppCompatEditText loginMailPwd;

  @NonNull
  public final RelativeLayout loginMailPwdLayout;

  @NonNull
  public final ImageView loginMailPwdShow;

  @NonNull
  public final TextView loginMailRegister;

  @NonNull
  public final ZYShadowLinearLayout loginMailShadowLayout;

  /**
   * Takes thirteen arguments in a fixed order that the final call in bind must match. The nested
   * binding goes in sixth position, after loginMailAccountLayout.
   */
  public LoginMailLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText,
      @NonNull FixedAutoCompleteTextView loginMailAccount,
      @NonNull ImageView loginMailAccountClear, @NonNull RelativeLayout loginMailAccountLayout,
      @NonNull LoginCommonBottomLayoutBinding loginMailBottom,
      @NonNull TextView loginMailForgetPwd, @NonNull Button loginMailLogin,
      @NonNull AppCompatEditText loginMailPwd, @NonNull RelativeLayout loginMailPwdLayout,
      @NonNull ImageView loginMailPwdShow, @NonNull TextView loginMailRegister,
      @NonNull ZYShadowLinearLayout loginMailShadowLayout) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailAccount = loginMailAccount;
    this.loginMailAccountClear = loginMailAccountClear;
    this.loginMailAccountLayout = loginMailAccountLayout;
    this.loginMailBottom = loginMailBottom;
    this.loginMailForgetPwd = loginMailForgetPwd;
    this.loginMailLogin = loginMailLogin;
    this.loginMailPwd = loginMailPwd;
    this.loginMailPwdLayout = loginMailPwdLayout;
    this.loginMailPwdShow = loginMailPwdShow;
    this.loginMailRegister = loginMailRegister;
    this.loginMailShadowLayout = loginMailShadowLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root gets parent's LayoutParams without
    // being added. addView below attaches it only on request, and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.login_mail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "inputTipText";
      TextView inputTipText = (TextView) rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingId;
      }

      missingId = "loginMailAccount";
      FixedAutoCompleteTextView loginMailAccount = (FixedAutoCompleteTextView) rootView.findViewById(R.id.login_mail_account);
      if (loginMailAccount == null) {
        break missingId;
      }

      missingId = "loginMailAccountClear";
      ImageView loginMailAccountClear = (ImageView) rootView.findViewById(R.id.login_mail_account_clear);
      if (loginMailAccountClear == null) {
        break missingId;
      }

      missingId = "loginMailAccountLayout";
      RelativeLayout loginMailAccountLayout = (RelativeLayout) rootView.findViewById(R.id.login_mail_account_layout);
      if (loginMailAccountLayout == null) {
        break missingId;
      }

      missingId = "loginMailBottom";
      // Kept as a plain View with no cast, because it is handed to the nested bind rather than
      // stored directly.
      View loginMailBottom = rootView.findViewById(R.id.login_mail_bottom);
      if (loginMailBottom == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception from the nested bind is not caught here,
      // so it leaves this method before loginMailForgetPwd is searched for.
      LoginCommonBottomLayoutBinding binding_loginMailBottom = LoginCommonBottomLayoutBinding.bind(loginMailBottom);

      missingId = "loginMailForgetPwd";
      TextView loginMailForgetPwd = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd);
      if (loginMailForgetPwd == null) {
        break missingId;
      }

      missingId = "loginMailLogin";
      Button loginMailLogin = (Button) rootView.findViewById(R.id.login_mail_login);
      if (loginMailLogin == null) {
        break missingId;
      }

      missingId = "loginMailPwd";
      // Declared as AppCompatEditText; a view of another class under this id fails the cast before
      // the null check.
      AppCompatEditText loginMailPwd = (AppCompatEditText) rootView.findViewById(R.id.login_mail_pwd);
      if (loginMailPwd == null) {
        break missingId;
      }

      missingId = "loginMailPwdLayout";
      RelativeLayout loginMailPwdLayout = (RelativeLayout) rootView.findViewById(R.id.login_mail_pwd_layout);
      if (loginMailPwdLayout == null) {
        break missingId;
      }

      missingId = "loginMailPwdShow";
      ImageView loginMailPwdShow = (ImageView) rootView.findViewById(R.id.login_mail_pwd_show);
      if (loginMailPwdShow == null) {
        break missingId;
      }

      missingId = "loginMailRegister";
      TextView loginMailRegister = (TextView) rootView.findViewById(R.id.login_mail_register);
      if (loginMailRegister == null) {
        break missingId;
      }

      missingId = "loginMailShadowLayout";
      // This is the last lookup. findViewById scans the whole tree under the root, so this view
      // may sit at any depth.
      ZYShadowLinearLayout loginMailShadowLayout = (ZYShadowLinearLayout) rootView.findViewById(R.id.login_mail_shadow_layout);
      if (loginMailShadowLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups and the nested bind succeed; the argument order
      // matches the constructor.
      return new LoginMailLayoutBinding((ScrollView) rootView, inputTipText, loginMailAccount,
          loginMailAccountClear, loginMailAccountLayout, binding_loginMailBottom, loginMailForgetPwd,
          loginMailLogin, loginMailPwd, loginMailPwdLayout, loginMailPwdShow, loginMailRegister,
          loginMailShadowLayout);
    }
    // Example: every view up to login_mail_account_layout is present but login_mail_bottom is
    // absent. The break leaves missingId as loginMailBottom, and the nested bind is never called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
