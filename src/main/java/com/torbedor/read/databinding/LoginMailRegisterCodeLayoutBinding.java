/*
 * Binds the login_mail_register_code_layout tree to ten typed child fields under a
 * ZYShadowLinearLayout root. inflate builds the tree and calls bind. bind resolves each child by
 * id, checks for null after each cast, and throws a NullPointerException with the name of the
 * first absent id. Several fields have names that differ from the labels bind reports, so error
 * messages give the layout id in camel case rather than the field name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginMailRegisterCodeLayoutBinding implements ViewBinding {
  /**
   * This is the layout root, cast in bind to ZYShadowLinearLayout; a root of another class throws
   * ClassCastException there.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView inputTipText;

  /**
   * Found under login_mail_reg_already_active; missing-view errors call it
   * loginMailRegAlreadyActive.
   */
  @NonNull
  public final Button alreadyActiveButton;

  @NonNull
  public final AppCompatEditText loginMailRegCode;

  /**
   * Found under login_mail_reg_code_clear; errors name it loginMailRegCodeClear.
   */
  @NonNull
  public final ImageView codeClearButton;

  /**
   * Found under login_mail_reg_code_confirm, and reported as loginMailRegCodeConfirm if absent.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * Found under login_mail_reg_code_exit, and reported as loginMailRegCodeExit if absent.
   */
  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView loginMailRegCodeResend;

  @NonNull
  public final TextView loginMailRegCodeRestart;

  /**
   * Takes eleven arguments with the root first. The order must match the constructor call at the
   * end of bind: several neighbouring parameters share the TextView and Button types, so a swap
   * would still compile.
   */
  public LoginMailRegisterCodeLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader, @NonNull LinearLayout contentLayout,
      @NonNull TextView inputTipText, @NonNull Button alreadyActiveButton,
      @NonNull AppCompatEditText loginMailRegCode, @NonNull ImageView codeClearButton,
      @NonNull Button confirmButton, @NonNull TextView exitText,
      @NonNull TextView loginMailRegCodeResend, @NonNull TextView loginMailRegCodeRestart) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.contentLayout = contentLayout;
    this.inputTipText = inputTipText;
    this.alreadyActiveButton = alreadyActiveButton;
    this.loginMailRegCode = loginMailRegCode;
    this.codeClearButton = codeClearButton;
    this.confirmButton = confirmButton;
    this.exitText = exitText;
    this.loginMailRegCodeResend = loginMailRegCodeResend;
    this.loginMailRegCodeRestart = loginMailRegCodeRestart;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so parent only contributes LayoutParams. With
    // attachToParent true and parent null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.login_mail_register_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "accountMainHeader";
      ZYTitleBar accountMainHeader = (ZYTitleBar) rootView.findViewById(R.id.account_main_header);
      if (accountMainHeader == null) {
        break missingId;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "inputTipText";
      // The mail login layout uses the same id name. findViewById searches only this root's
      // subtree, so the two do not collide.
      TextView inputTipText = (TextView) rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingId;
      }

      // Example: the first three lookups succeed and login_mail_reg_already_active is absent. The
      // message is "Missing required view with ID: loginMailRegAlreadyActive", which is not the
      // field name alreadyActiveButton.
      missingId = "loginMailRegAlreadyActive";
      Button alreadyActiveButton = (Button) rootView.findViewById(R.id.login_mail_reg_already_active);
      if (alreadyActiveButton == null) {
        break missingId;
      }

      missingId = "loginMailRegCode";
      AppCompatEditText loginMailRegCode = (AppCompatEditText) rootView.findViewById(R.id.login_mail_reg_code);
      if (loginMailRegCode == null) {
        break missingId;
      }

      missingId = "loginMailRegCodeClear";
      ImageView codeClearButton = (ImageView) rootView.findViewById(R.id.login_mail_reg_code_clear);
      if (codeClearButton == null) {
        break missingId;
      }

      missingId = "loginMailRegCodeConfirm";
      Button confirmButton = (Button) rootView.findViewById(R.id.login_mail_reg_code_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "loginMailRegCodeExit";
      TextView exitText = (TextView) rootView.findViewById(R.id.login_mail_reg_code_exit);
      if (exitText == null) {
        break missingId;
      }

      missingId = "loginMailRegCodeResend";
      TextView loginMailRegCodeResend = (TextView) rootView.findViewById(R.id.login_mail_reg_code_resend);
      if (loginMailRegCodeResend == null) {
        break missingId;
      }

      missingId = "loginMailRegCodeRestart";
      TextView loginMailRegCodeRestart = (TextView) rootView.findViewById(R.id.login_mail_reg_code_restart);
      if (loginMailRegCodeRestart == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null.
      return new LoginMailRegisterCodeLayoutBinding((ZYShadowLinearLayout) rootView,
          accountMainHeader, contentLayout, inputTipText, alreadyActiveButton, loginMailRegCode,
          codeClearButton, confirmButton, exitText, loginMailRegCodeResend,
          loginMailRegCodeRestart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
