/*
 * Wraps the top_up_card_item_layout view tree so callers can reach its eight child views without
 * repeated lookups. inflate builds the tree and bind looks each child up by resource ID under a
 * ConstraintLayout root. The constructor then stores them in public final fields. The one-argument
 * inflate delegates to the three-argument one, which always ends in bind. So every path yields
 * either a fully populated binding or a NullPointerException naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TopUpCardItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDollar;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  /**
   * Only stores references and does no lookup or null check of its own, so code calling it
   * directly, rather than through bind, must supply non-null views.
   */
  public TopUpCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherAvailableDate,
      @NonNull TextView tvVoucherAvailableDollar, @NonNull TextView tvVoucherTitle,
      @NonNull TextView vouncherToUse, @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
    this.tvVoucherAvailableDollar = tvVoucherAvailableDollar;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vouncherToUse = vouncherToUse;
    this.vouncherValue = vouncherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent LayoutParams, and the caller
    // decides where to add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root rather than the
    // parent. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.top_up_card_item_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    // Lookups run in field order, so when several views are absent only the first is reported. A
    // break skips the return and lands on the throw below.
    missingId: {
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      TextView tvNoteCoupons = rootView.findViewById(R.id.tv_note_coupons);
      if (tvNoteCoupons == null) {
        missingId = "tvNoteCoupons";
        break missingId;
      }

      TextView tvTaskUnavailableDate = rootView.findViewById(R.id.tv_task_unavailable_date);
      if (tvTaskUnavailableDate == null) {
        missingId = "tvTaskUnavailableDate";
        break missingId;
      }

      TextView tvVoucherAvailableDate = rootView.findViewById(R.id.tv_voucher_available_date);
      if (tvVoucherAvailableDate == null) {
        missingId = "tvVoucherAvailableDate";
        break missingId;
      }

      TextView tvVoucherAvailableDollar = rootView.findViewById(R.id.tv_voucher_available_dollar);
      if (tvVoucherAvailableDollar == null) {
        missingId = "tvVoucherAvailableDollar";
        break missingId;
      }

      TextView tvVoucherTitle = rootView.findViewById(R.id.tv_voucher_title);
      if (tvVoucherTitle == null) {
        missingId = "tvVoucherTitle";
        break missingId;
      }

      TextView vouncherToUse = rootView.findViewById(R.id.vouncher_to_use);
      if (vouncherToUse == null) {
        missingId = "vouncherToUse";
        break missingId;
      }

      TextView vouncherValue = rootView.findViewById(R.id.vouncher_value);
      if (vouncherValue == null) {
        missingId = "vouncherValue";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eight children were found.
      return new TopUpCardItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherAvailableDollar, tvVoucherTitle,
          vouncherToUse, vouncherValue);
    }
    // Example: if iv_bg is absent, the message reads "Missing required view with ID: ivBg", and
    // the later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
