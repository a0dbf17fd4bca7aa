/*
 * Binds a RelativeLayout root holding an AppCompatEditText and an ImageView, and keeps both as
 * final fields. inflate creates the tree and hands it to bind. bind checks the two ids in order
 * and reports the first absent one by name in a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegPwdLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout; any other root class fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  public LoginMailRegPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText loginMailRegisterPwd,
      @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root the same parent
    // LayoutParams whether or not it is attached. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.login_mail_reg_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "loginMailRegisterPwd";
      AppCompatEditText loginMailRegisterPwd = (AppCompatEditText) rootView.findViewById(R.id.login_mail_register_pwd);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      missingId = "loginMailRegisterPwdShow";
      ImageView loginMailRegisterPwdShow = (ImageView) rootView.findViewById(R.id.login_mail_register_pwd_show);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // Both lookups returned non-null to reach here. If only the image is absent, missingId is
      // loginMailRegisterPwdShow when the block exits.
      return new LoginMailRegPwdLayoutBinding((RelativeLayout) rootView, loginMailRegisterPwd,
          loginMailRegisterPwdShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
