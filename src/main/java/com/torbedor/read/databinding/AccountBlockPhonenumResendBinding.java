/*
 * Wraps the account_block_phonenum_resend layout, whose root is a LinearLayout, and exposes its
 * two child layouts as final fields. Inflation goes through bind, which finds the phone layout
 * before the SMS layout. It throws a NullPointerException naming the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumResendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout smsLayout;

  public AccountBlockPhonenumResendBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout smsLayout) {
    this.root = root;
    this.phoneLayout = phoneLayout;
    this.smsLayout = smsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching happens below and only when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.account_block_phonenum_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding bind(@NonNull View rootView) {
    // The name of the first view that could not be found ends up in missingId.
    String missingId;
    missingId: {
      missingId = "accountBlockPhonenumResendPhone";
      // If both views are missing, the message names accountBlockPhonenumResendPhone, because this
      // lookup comes first and breaks at once.
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_resend_phone);
      if (phoneLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumResendSms";
      LinearLayout smsLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_resend_sms);
      if (smsLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new AccountBlockPhonenumResendBinding((LinearLayout) rootView, phoneLayout,
          smsLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
