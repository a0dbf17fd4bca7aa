/*
 * Gives typed access to the dialog_vip_renewal_failed layout: one image view, one inner
 * LinearLayout and three text views under a LinearLayout root. inflate inflates the layout and
 * delegates to bind. bind requires all five children and throws naming the first one it cannot
 * find.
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

public final class DialogVipRenewalFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvRenewTitle;

  @NonNull
  public final TextView vipInvalidContent;

  /**
   * Takes the views as already found; only bind ensures they are non-null, so anyone calling this
   * directly carries that duty.
   */
  public DialogVipRenewalFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layout, @NonNull TextView tvBtn, @NonNull TextView tvRenewTitle,
      @NonNull TextView vipInvalidContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvBtn = tvBtn;
    this.tvRenewTitle = tvRenewTitle;
    this.vipInvalidContent = vipInvalidContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the caller decides where the root goes and its layout
   * params come from there.
   */
  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent; the
   * inflater is always told not to attach.
   */
  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_renewal_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRenewalFailedBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    // Lookups run ivClose, layout, tvBtn, tvRenewTitle, then vipInvalidContent; the first null
    // ends the block, and the name set just before it is reported.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvRenewTitle";
      TextView tvRenewTitle = rootView.findViewById(R.id.tv_renew_title);
      if (tvRenewTitle == null) {
        break missingId;
      }

      missingId = "vipInvalidContent";
      TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
      if (vipInvalidContent == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the last check before the views are stored.
      return new DialogVipRenewalFailedBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
          tvRenewTitle, vipInvalidContent);
    }
    // Example: a root that contains none of these ids gives a message ending in ivClose, since
    // that is the first lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
