/*
 * Wraps the unsubscribe_card_view layout: a ConstraintLayout root with two AppCompat image views,
 * a MaterialButton and four AppCompat text views. Both inflate overloads end in bind. bind finds
 * the seven children by resource ID and builds the binding, or throws a NullPointerException
 * naming the first child it cannot find. Callers then read the views through the public final
 * fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class UnsubscribeCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  @NonNull
  public final AppCompatImageView flagImg;

  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final AppCompatTextView tipText1;

  @NonNull
  public final AppCompatTextView tipText2;

  @NonNull
  public final AppCompatTextView tipText3;

  @NonNull
  public final AppCompatTextView topVoucherTip;

  /**
   * Stores the views without checking them; bind is where each is verified non-null.
   */
  public UnsubscribeCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull AppCompatImageView flagImg,
      @NonNull MaterialButton subscribeBtn, @NonNull AppCompatTextView tipText1,
      @NonNull AppCompatTextView tipText2, @NonNull AppCompatTextView tipText3,
      @NonNull AppCompatTextView topVoucherTip) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.flagImg = flagImg;
    this.subscribeBtn = subscribeBtn;
    this.tipText1 = tipText1;
    this.tipText2 = tipText2;
    this.tipText3 = tipText3;
    this.topVoucherTip = topVoucherTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned binding's root is this view. When attachToParent is true,
    // the view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.unsubscribe_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      // findViewById is generic, so the type comes from this assignment: a view under this ID of
      // another class fails here with ClassCastException rather than returning null.
      AppCompatImageView backTexture = rootView.findViewById(R.id.back_texture);
      if (backTexture == null) {
        missingId = "backTexture";
        break missingId;
      }

      AppCompatImageView flagImg = rootView.findViewById(R.id.flag_img);
      if (flagImg == null) {
        missingId = "flagImg";
        break missingId;
      }

      MaterialButton subscribeBtn = rootView.findViewById(R.id.subscribe_btn);
      if (subscribeBtn == null) {
        missingId = "subscribeBtn";
        break missingId;
      }

      // tip_text_1 through tip_text_3 are checked in numeric order, so a missing tip_text_2 yields
      // a message ending "tipText2" even if tip_text_3 is also missing.
      AppCompatTextView tipText1 = rootView.findViewById(R.id.tip_text_1);
      if (tipText1 == null) {
        missingId = "tipText1";
        break missingId;
      }

      AppCompatTextView tipText2 = rootView.findViewById(R.id.tip_text_2);
      if (tipText2 == null) {
        missingId = "tipText2";
        break missingId;
      }

      AppCompatTextView tipText3 = rootView.findViewById(R.id.tip_text_3);
      if (tipText3 == null) {
        missingId = "tipText3";
        break missingId;
      }

      AppCompatTextView topVoucherTip = rootView.findViewById(R.id.top_voucher_tip);
      if (topVoucherTip == null) {
        missingId = "topVoucherTip";
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if the root is not a ConstraintLayout.
      return new UnsubscribeCardViewBinding((ConstraintLayout) rootView, backTexture, flagImg,
          subscribeBtn, tipText1, tipText2, tipText3, topVoucherTip);
    }
    // Example: a tree holding back_texture and flag_img but lacking subscribe_btn throws "Missing
    // required view with ID: subscribeBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
