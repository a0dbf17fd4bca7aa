/*
 * Binds the layout inflated from R.layout.login_mail_register_layout: a ScrollView root holding a
 * tip label, an account input with a clear button, a confirm button, a back view and a ViewStub.
 * inflate builds the tree and passes it to bind, which looks up the six children in a fixed order.
 * The binding is constructed only when all six are found; otherwise bind throws a
 * NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.read.R;

public final class LoginMailRegisterLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FixedAutoCompleteTextView accountInput;

  @NonNull
  public final ImageView accountClearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView gobackView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final ViewStub regPwdStub;

  /**
   * Parameter order differs from field order: inputTipText comes second, before accountInput, so
   * positional callers must follow this parameter list, not the field declarations.
   */
  public LoginMailRegisterLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull FixedAutoCompleteTextView accountInput,
      @NonNull ImageView accountClearButton, @NonNull Button confirmButton,
      @NonNull TextView gobackView, @NonNull ViewStub regPwdStub) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.accountClearButton = accountClearButton;
    this.confirmButton = confirmButton;
    this.gobackView = gobackView;
    this.inputTipText = inputTipText;
    this.regPwdStub = regPwdStub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_mail_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Each lookup sets missingId before searching, so a break out of this labeled block carries
    // the name of the first absent view to the throw below; for example, if only the confirm
    // button is absent the message ends in loginMailRegisterConfirm.
    missingId: {
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingId;
      }

      missingId = "loginMailRegisterAccount";
      FixedAutoCompleteTextView accountInput = rootView.findViewById(R.id.login_mail_register_account);
      if (accountInput == null) {
        break missingId;
      }

      missingId = "loginMailRegisterAccountClear";
      ImageView accountClearButton = rootView.findViewById(R.id.login_mail_register_account_clear);
      if (accountClearButton == null) {
        break missingId;
      }

      missingId = "loginMailRegisterConfirm";
      Button confirmButton = rootView.findViewById(R.id.login_mail_register_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "loginMailRegisterGoback";
      TextView gobackView = rootView.findViewById(R.id.login_mail_register_goback);
      if (gobackView == null) {
        break missingId;
      }

      missingId = "regPwdViewstub";
      // A ViewStub is replaced in the hierarchy once it is inflated, so this reference stays the
      // stub itself and never points at the views it later inflates.
      ViewStub regPwdStub = rootView.findViewById(R.id.reg_pwd_viewstub);
      if (regPwdStub == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so binding a root of any other type throws
      // ClassCastException even after all six lookups succeed.
      return new LoginMailRegisterLayoutBinding((ScrollView) rootView, inputTipText, accountInput,
          accountClearButton, confirmButton, gobackView, regPwdStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
