/*
 * Binds the unsubscribe_card_view_v2 layout: a LinearLayout root with an AppCompat background
 * image and four text views. It uses some IDs also seen in UnsubscribeCardViewBinding, such as
 * back_texture, subscribe_btn and top_voucher_tip. The types differ, though: subscribe_btn is read
 * as a TextView here rather than a MaterialButton, and the root is a LinearLayout. inflate builds
 * the tree, and bind resolves and checks the five children in order.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UnsubscribeCardViewV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  @NonNull
  public final TextView subscribeBtn;

  @NonNull
  public final TextView topVoucherMonth;

  @NonNull
  public final TextView topVoucherTip;

  @NonNull
  public final TextView topVoucherTipGet;

  public UnsubscribeCardViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull TextView subscribeBtn,
      @NonNull TextView topVoucherMonth, @NonNull TextView topVoucherTip,
      @NonNull TextView topVoucherTipGet) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.subscribeBtn = subscribeBtn;
    this.topVoucherMonth = topVoucherMonth;
    this.topVoucherTip = topVoucherTip;
    this.topVoucherTipGet = topVoucherTipGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.unsubscribe_card_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      AppCompatImageView backTexture = rootView.findViewById(R.id.back_texture);
      if (backTexture == null) {
        missingId = "backTexture";
        break missingId;
      }

      // A MaterialButton would also satisfy this TextView assignment, being a TextView subclass;
      // any non-TextView under this ID throws ClassCastException.
      TextView subscribeBtn = rootView.findViewById(R.id.subscribe_btn);
      if (subscribeBtn == null) {
        missingId = "subscribeBtn";
        break missingId;
      }

      TextView topVoucherMonth = rootView.findViewById(R.id.top_voucher_month);
      if (topVoucherMonth == null) {
        missingId = "topVoucherMonth";
        break missingId;
      }

      TextView topVoucherTip = rootView.findViewById(R.id.top_voucher_tip);
      if (topVoucherTip == null) {
        missingId = "topVoucherTip";
        break missingId;
      }

      TextView topVoucherTipGet = rootView.findViewById(R.id.top_voucher_tip_get);
      if (topVoucherTipGet == null) {
        missingId = "topVoucherTipGet";
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all five lookups
      // succeed.
      return new UnsubscribeCardViewV2Binding((LinearLayout) rootView, backTexture, subscribeBtn,
          topVoucherMonth, topVoucherTip, topVoucherTipGet);
    }
    // Example: with top_voucher_month absent, the message ends "topVoucherMonth", and
    // top_voucher_tip and top_voucher_tip_get are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
