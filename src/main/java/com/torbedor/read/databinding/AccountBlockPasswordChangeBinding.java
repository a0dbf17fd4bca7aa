/*
 * Binds the account_block_password_change layout: a LinearLayout root with an error TextView, an
 * EditText and a submit Button. inflate creates the tree, and bind resolves the three children in
 * that order. It returns a holder whose fields are all set, or throws a NullPointerException
 * naming the first absent view.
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

/**
 * Uses the same three IDs as AccountBlockPasswordChangeByOldBinding, but the two cannot bind each
 * other's trees: here the by-old tree passes all three lookups and then fails the LinearLayout
 * cast with ClassCastException.
 */
public final class AccountBlockPasswordChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountBlockPasswordChangeErrormsg;

  @NonNull
  public final EditText accountBlockPasswordChangeOldpwd;

  @NonNull
  public final Button accountBlockPasswordChangeSubmit;

  /**
   * Stores the references as given; the constructor itself checks nothing.
   */
  public AccountBlockPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBlockPasswordChangeErrormsg,
      @NonNull EditText accountBlockPasswordChangeOldpwd,
      @NonNull Button accountBlockPasswordChangeSubmit) {
    this.rootView = rootView;
    this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
    this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
    this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; with attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_block_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.account_block_password_change_errormsg;
      missingId = "accountBlockPasswordChangeErrormsg";
      TextView accountBlockPasswordChangeErrormsg = rootView.findViewById(id);
      if (accountBlockPasswordChangeErrormsg == null) {
        break missingId;
      }

      // A view with this id that is not an EditText throws ClassCastException here instead of
      // breaking out.
      id = R.id.account_block_password_change_oldpwd;
      missingId = "accountBlockPasswordChangeOldpwd";
      EditText accountBlockPasswordChangeOldpwd = rootView.findViewById(id);
      if (accountBlockPasswordChangeOldpwd == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_submit;
      missingId = "accountBlockPasswordChangeSubmit";
      Button accountBlockPasswordChangeSubmit = rootView.findViewById(id);
      if (accountBlockPasswordChangeSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // three lookups succeeded.
      return new AccountBlockPasswordChangeBinding((LinearLayout) rootView,
          accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeOldpwd,
          accountBlockPasswordChangeSubmit);
    }
    // Reached only through a break, with missingId holding the field name of the first view that
    // was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
