/*
 * Holds typed references to the views of the account_block_phonenum_login layout, so callers reach
 * each widget through a final field instead of searching by id. Both inflate methods create the
 * root view and end in bind. bind looks up twelve child views in a fixed order and passes them,
 * with the root, to the constructor. A missing view stops the lookup with a NullPointerException
 * that names it, so no binding is returned with a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumLoginBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to RelativeLayout; getRoot returns it, so it is the view a
   * caller adds to a window or parent.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView changePwd;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView getPassword;

  @NonNull
  public final LinearLayout nameInputLayout;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final LinearLayout pcodeLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView sendMsg;

  @NonNull
  public final Button submit;

  /**
   * Assigns each argument to its field without checking it. Only bind guarantees that none is
   * null, so a direct caller takes on that duty.
   */
  public AccountBlockPhonenumLoginBinding(@NonNull RelativeLayout root, @NonNull TextView changePwd,
      @NonNull TextView errorMsg, @NonNull TextView getPassword,
      @NonNull LinearLayout nameInputLayout, @NonNull LinearLayout passwordInputLayout,
      @NonNull LinearLayout pcodeLayout, @NonNull LinearLayout tipsLayout,
      @NonNull EditText nameInput, @NonNull EditText passwordInput,
      @NonNull TextView passwordTitle, @NonNull TextView sendMsg, @NonNull Button submit) {
    this.root = root;
    this.changePwd = changePwd;
    this.errorMsg = errorMsg;
    this.getPassword = getPassword;
    this.nameInputLayout = nameInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.pcodeLayout = pcodeLayout;
    this.tipsLayout = tipsLayout;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.passwordTitle = passwordTitle;
    this.sendMsg = sendMsg;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over the parent lets the parent supply layout parameters
    // for the root without attaching it. The returned view is then the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.account_block_phonenum_login, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding bind(@NonNull View rootView) {
    // The name of the first view that could not be found ends up in missingId.
    String missingId;
    // Each break out of this labeled block skips the return and lands on the throw, carrying the
    // id name set just before the failed lookup. Lookups run in the listed order, so if several
    // views are missing only the first is reported.
    missingId: {
      missingId = "accountBlockPhonenumLoginChangepwdPwd";
      // If a view with this id exists but is not a TextView, the cast throws ClassCastException
      // instead of the missing-view error.
      TextView changePwd = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_changepwd_pwd);
      if (changePwd == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginErrormsg";
      // Example: if only account_block_phonenum_login_errormsg is absent, missingId is set to
      // accountBlockPhonenumLoginErrormsg and the break leads to the message "Missing required
      // view with ID: accountBlockPhonenumLoginErrormsg".
      TextView errorMsg = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_errormsg);
      if (errorMsg == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginGetPassword";
      TextView getPassword = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_getPassword);
      if (getPassword == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginLayoutNameinput";
      LinearLayout nameInputLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
      if (nameInputLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginLayoutPasswordinput";
      LinearLayout passwordInputLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
      if (passwordInputLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginLayoutPcode";
      LinearLayout pcodeLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_pcode);
      if (pcodeLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginLayoutTips";
      LinearLayout tipsLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_tips);
      if (tipsLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginName";
      EditText nameInput = (EditText) rootView.findViewById(R.id.account_block_phonenum_login_name);
      if (nameInput == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginPassword";
      EditText passwordInput = (EditText) rootView.findViewById(R.id.account_block_phonenum_login_password);
      if (passwordInput == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginPasswordTitle";
      TextView passwordTitle = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_password_title);
      if (passwordTitle == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginSendmsg";
      TextView sendMsg = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_sendmsg);
      if (sendMsg == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginSubmit";
      Button submit = (Button) rootView.findViewById(R.id.account_block_phonenum_login_submit);
      if (submit == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose top view is not a RelativeLayout fails with
      // ClassCastException after all the children have been found.
      return new AccountBlockPhonenumLoginBinding((RelativeLayout) rootView, changePwd, errorMsg,
          getPassword, nameInputLayout, passwordInputLayout, pcodeLayout, tipsLayout, nameInput,
          passwordInput, passwordTitle, sendMsg, submit);
    }
    // Reached only through a break. The message is the fixed prefix followed by the camel-case id
    // name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
