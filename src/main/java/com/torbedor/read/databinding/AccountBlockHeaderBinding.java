/*
 * Binds the account_block_header layout: a RelativeLayout root with a left and a middle TextView,
 * both resolved by bind after inflate. The holder exposes them as final fields, and getRoot
 * returns the root for the caller to place.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockHeaderLeft;

  @NonNull
  public final TextView accountBlockHeaderMiddle;

  public AccountBlockHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockHeaderLeft, @NonNull TextView accountBlockHeaderMiddle) {
    this.rootView = rootView;
    this.accountBlockHeaderLeft = accountBlockHeaderLeft;
    this.accountBlockHeaderMiddle = accountBlockHeaderMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.account_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Left is searched before middle, so if both IDs are absent the message names
      // accountBlockHeaderLeft only.
      id = R.id.account_block_header_left;
      missingId = "accountBlockHeaderLeft";
      TextView accountBlockHeaderLeft = rootView.findViewById(id);
      if (accountBlockHeaderLeft == null) {
        break missingId;
      }

      id = R.id.account_block_header_middle;
      missingId = "accountBlockHeaderMiddle";
      TextView accountBlockHeaderMiddle = rootView.findViewById(id);
      if (accountBlockHeaderMiddle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new AccountBlockHeaderBinding((RelativeLayout) rootView, accountBlockHeaderLeft,
          accountBlockHeaderMiddle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
