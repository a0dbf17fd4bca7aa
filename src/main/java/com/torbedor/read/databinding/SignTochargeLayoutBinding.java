/*
 * Binds the sign_tocharge_layout: a LinearLayout root with a required ImageView under
 * sign_gift_close and a required TextView under sign_to_charge.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SignTochargeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView signGiftClose;

  @NonNull
  public final TextView signToCharge;

  public SignTochargeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView signGiftClose, @NonNull TextView signToCharge) {
    this.rootView = rootView;
    this.signGiftClose = signGiftClose;
    this.signToCharge = signToCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first, so the return value is the layout root; parent is touched only
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.sign_tocharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignTochargeLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.sign_gift_close;
      ImageView signGiftClose = rootView.findViewById(id);
      if (signGiftClose == null) {
        missingId = "signGiftClose";
        break missingId;
      }

      id = R.id.sign_to_charge;
      TextView signToCharge = rootView.findViewById(id);
      if (signToCharge == null) {
        missingId = "signToCharge";
        break missingId;
      }

      // Both children were found, so the root is cast to LinearLayout and stored alongside them.
      return new SignTochargeLayoutBinding((LinearLayout) rootView, signGiftClose, signToCharge);
    }
    // If sign_gift_close is missing, the method stops there and reports signGiftClose without
    // checking sign_to_charge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
