/*
 * Holds the views of the dialog_vip_compensate layout: a LinearLayout root containing a nested
 * LinearLayout, a ConstraintLayout and five text views. inflate builds the view tree and passes
 * its root to bind, and bind can also be called on a tree inflated elsewhere. The object is
 * constructed only after all seven lookups succeed, so its fields are never null in a returned
 * instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipCompensateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.layout under the root; because findViewById also checks the root itself, this
   * can be the root view when the root carries that id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout layoutMid;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDateValid;

  @NonNull
  public final TextView tvVouchers;

  @NonNull
  public final TextView vipCompensateContent;

  @NonNull
  public final TextView vipCompensateContent1;

  public DialogVipCompensateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout layoutMid, @NonNull TextView tvBtn, @NonNull TextView tvDateValid,
      @NonNull TextView tvVouchers, @NonNull TextView vipCompensateContent,
      @NonNull TextView vipCompensateContent1) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutMid = layoutMid;
    this.tvBtn = tvBtn;
    this.tvDateValid = tvDateValid;
    this.tvVouchers = tvVouchers;
    this.vipCompensateContent = vipCompensateContent;
    this.vipCompensateContent1 = vipCompensateContent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; if attachToParent is true
   * and the parent is null, the call fails at addView.
   */
  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_compensate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCompensateBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    // Each failed lookup breaks to the throw below with missingId holding that view's name, so no
    // partly bound object is ever returned.
    missingId: {
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutMid";
      ConstraintLayout layoutMid = rootView.findViewById(R.id.layout_mid);
      if (layoutMid == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvDateValid";
      TextView tvDateValid = rootView.findViewById(R.id.tv_date_valid);
      if (tvDateValid == null) {
        break missingId;
      }

      missingId = "tvVouchers";
      TextView tvVouchers = rootView.findViewById(R.id.tv_vouchers);
      if (tvVouchers == null) {
        break missingId;
      }

      missingId = "vipCompensateContent";
      TextView vipCompensateContent = rootView.findViewById(R.id.vip_compensate_content);
      if (vipCompensateContent == null) {
        break missingId;
      }

      missingId = "vipCompensateContent1";
      TextView vipCompensateContent1 = rootView.findViewById(R.id.vip_compensate_content1);
      if (vipCompensateContent1 == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout can still fail here with ClassCastException when bind
      // is given a view of another type.
      return new DialogVipCompensateBinding((LinearLayout) rootView, layout, layoutMid, tvBtn,
          tvDateValid, tvVouchers, vipCompensateContent, vipCompensateContent1);
    }
    // Example: if only tv_vouchers is absent, layout, layoutMid, tvBtn and tvDateValid are found
    // first, then the checks break and the message ends with tvVouchers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
