/*
 * Binds the views of the account_block_zhangyueid_login layout: a LinearLayout root holding an
 * error text, a forget text, name and password inputs and a submit button. The inflate methods
 * create the root view and pass it to bind. bind resolves the five children in field order and
 * hands them to the constructor. A missing child aborts with a NullPointerException whose message
 * ends in that child's camel-case id name, so every field of a returned binding is set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockZhangyueidLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView forget;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button submit;

  public AccountBlockZhangyueidLoginBinding(@NonNull LinearLayout root,
      @NonNull TextView errorMsg, @NonNull TextView forget, @NonNull EditText nameInput,
      @NonNull EditText passwordInput, @NonNull Button submit) {
    // The fields are assigned unchecked here; their non-null guarantee comes from bind, not from
    // this constructor.
    this.root = root;
    this.errorMsg = errorMsg;
    this.forget = forget;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the new root, which bind needs; a given
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.account_block_zhangyueid_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding bind(@NonNull View rootView) {
    // The name of the first view that could not be found ends up in missingId.
    String missingId;
    // A break anywhere inside skips the return below and falls through to the throw with the
    // latest missingId.
    missingId: {
      missingId = "accountBlockZhangyueidLoginErrormsg";
      TextView errorMsg = (TextView) rootView.findViewById(R.id.account_block_zhangyueid_login_errormsg);
      if (errorMsg == null) {
        break missingId;
      }

      missingId = "accountBlockZhangyueidLoginForget";
      TextView forget = (TextView) rootView.findViewById(R.id.account_block_zhangyueid_login_forget);
      if (forget == null) {
        break missingId;
      }

      missingId = "accountBlockZhangyueidLoginName";
      EditText nameInput = (EditText) rootView.findViewById(R.id.account_block_zhangyueid_login_name);
      if (nameInput == null) {
        break missingId;
      }

      missingId = "accountBlockZhangyueidLoginPassword";
      EditText passwordInput = (EditText) rootView.findViewById(R.id.account_block_zhangyueid_login_password);
      if (passwordInput == null) {
        break missingId;
      }

      missingId = "accountBlockZhangyueidLoginSubmit";
      // A view found under this id that is not a Button makes the cast throw ClassCastException
      // rather than the missing-view error.
      Button submit = (Button) rootView.findViewById(R.id.account_block_zhangyueid_login_submit);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top view type fails here
      // even when all five children exist.
      return new AccountBlockZhangyueidLoginBinding((LinearLayout) rootView, errorMsg, forget,
          nameInput, passwordInput, submit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
