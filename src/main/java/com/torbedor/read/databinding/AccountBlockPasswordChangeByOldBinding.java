/*
 * Binds the account_block_password_change_by_old layout: a RelativeLayout root with an error
 * TextView, new and old password EditTexts, a second TextView and a submit Button. inflate builds
 * the tree and bind resolves the five children in a fixed order. It throws a NullPointerException
 * naming the first missing one, so a returned holder has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Shares the errormsg, oldpwd and submit IDs with AccountBlockPasswordChangeBinding; running this
 * bind on that class's tree finds errormsg and then breaks on the missing newpwd.
 */
public final class AccountBlockPasswordChangeByOldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockPasswordChangeErrormsg;

  @NonNull
  public final EditText accountBlockPasswordChangeNewpwd;

  @NonNull
  public final EditText accountBlockPasswordChangeOldpwd;

  @NonNull
  public final TextView accountBlockPasswordChangePwdByPhone;

  @NonNull
  public final Button accountBlockPasswordChangeSubmit;

  /**
   * accountBlockPasswordChangeNewpwd and accountBlockPasswordChangeOldpwd are adjacent EditText
   * parameters, so swapping them compiles but routes each field to the other input.
   */
  public AccountBlockPasswordChangeByOldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockPasswordChangeErrormsg,
      @NonNull EditText accountBlockPasswordChangeNewpwd,
      @NonNull EditText accountBlockPasswordChangeOldpwd,
      @NonNull TextView accountBlockPasswordChangePwdByPhone,
      @NonNull Button accountBlockPasswordChangeSubmit) {
    this.rootView = rootView;
    this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
    this.accountBlockPasswordChangeNewpwd = accountBlockPasswordChangeNewpwd;
    this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
    this.accountBlockPasswordChangePwdByPhone = accountBlockPasswordChangePwdByPhone;
    this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; with attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_block_password_change_by_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run errormsg, newpwd, oldpwd, pwd_by_phone, submit; if both password fields were
      // absent, the message would name only accountBlockPasswordChangeNewpwd, because newpwd is
      // checked first.
      id = R.id.account_block_password_change_errormsg;
      missingId = "accountBlockPasswordChangeErrormsg";
      TextView accountBlockPasswordChangeErrormsg = rootView.findViewById(id);
      if (accountBlockPasswordChangeErrormsg == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_newpwd;
      missingId = "accountBlockPasswordChangeNewpwd";
      EditText accountBlockPasswordChangeNewpwd = rootView.findViewById(id);
      if (accountBlockPasswordChangeNewpwd == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_oldpwd;
      missingId = "accountBlockPasswordChangeOldpwd";
      EditText accountBlockPasswordChangeOldpwd = rootView.findViewById(id);
      if (accountBlockPasswordChangeOldpwd == null) {
        break missingId;
      }

      // A view with this id must be a TextView; a different type throws ClassCastException at this
      // assignment.
      id = R.id.account_block_password_change_pwd_by_phone;
      missingId = "accountBlockPasswordChangePwdByPhone";
      TextView accountBlockPasswordChangePwdByPhone = rootView.findViewById(id);
      if (accountBlockPasswordChangePwdByPhone == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_submit;
      missingId = "accountBlockPasswordChangeSubmit";
      Button accountBlockPasswordChangeSubmit = rootView.findViewById(id);
      if (accountBlockPasswordChangeSubmit == null) {
        break missingId;
      }

      // All five children are non-null here; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new AccountBlockPasswordChangeByOldBinding((RelativeLayout) rootView,
          accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeNewpwd,
          accountBlockPasswordChangeOldpwd, accountBlockPasswordChangePwdByPhone,
          accountBlockPasswordChangeSubmit);
    }
    // Reached only through a break, with missingId naming the first view that was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
