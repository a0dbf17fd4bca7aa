/*
 * Binds the layout inflated from R.layout.login_mail_register_pwd_layout, exposing its ScrollView
 * root, a tip label, a password field, a confirm button and a show-password image as typed fields.
 * inflate hands the tree to bind, which resolves the four children in order. If any child is
 * missing, bind throws a NullPointerException naming the first one instead of returning a partial
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegisterPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final ImageView showPasswordButton;

  /**
   * Arguments go in as root, tip text, password input, confirm button, show button, which is not
   * the order in which the fields are declared.
   */
  public LoginMailRegisterPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull AppCompatEditText passwordInput,
      @NonNull Button confirmButton, @NonNull ImageView showPasswordButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputTipText = inputTipText;
    this.passwordInput = passwordInput;
    this.showPasswordButton = showPasswordButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_mail_register_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // missingId is reassigned before each lookup so the labeled break reports exactly which ID was
    // not found; the tip label uses the same R.id.input_tip_text as
    // LoginMailRegisterLayoutBinding, and findViewById only searches the subtree under the root it
    // is given.
    missingId: {
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingId;
      }

      missingId = "loginMailRegisterPwd";
      AppCompatEditText passwordInput = rootView.findViewById(R.id.login_mail_register_pwd);
      if (passwordInput == null) {
        break missingId;
      }

      missingId = "loginMailRegisterPwdConfirm";
      Button confirmButton = rootView.findViewById(R.id.login_mail_register_pwd_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "loginMailRegisterPwdShow";
      ImageView showPasswordButton = rootView.findViewById(R.id.login_mail_register_pwd_show);
      if (showPasswordButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new LoginMailRegisterPwdLayoutBinding((ScrollView) rootView, inputTipText,
          passwordInput, confirmButton, showPasswordButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
