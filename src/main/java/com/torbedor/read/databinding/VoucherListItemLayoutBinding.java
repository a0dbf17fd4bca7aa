/*
 * Binds the list item layout R.layout.voucher_list_item_layout, whose root is a ConstraintLayout
 * holding one image and six text views. inflate turns the layout into views and hands the root to
 * bind, which finds each child by ID and builds the binding; the public final fields then give
 * direct access for filling in a row. Every field is set once in the constructor and never
 * changes, so one binding stays tied to one inflated row.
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

public final class VoucherListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView noteCoupons;

  @NonNull
  public final TextView taskUnavailableDate;

  @NonNull
  public final TextView voucherAvailableDate;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final TextView voucherToUse;

  @NonNull
  public final TextView voucherValue;

  /**
   * Takes the views as found and checks none of them; callers that skip bind must pass views that
   * really belong to this layout.
   */
  public VoucherListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull TextView noteCoupons,
      @NonNull TextView taskUnavailableDate, @NonNull TextView voucherAvailableDate,
      @NonNull TextView voucherTitle, @NonNull TextView voucherToUse,
      @NonNull TextView voucherValue) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.noteCoupons = noteCoupons;
    this.taskUnavailableDate = taskUnavailableDate;
    this.voucherAvailableDate = voucherAvailableDate;
    this.voucherTitle = voucherTitle;
    this.voucherToUse = voucherToUse;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row with no layout params from a parent, since none is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params for the root here; attaching is kept
    // to the step below, so the inflater returns the row's root and not the parent.
    View root = inflater.inflate(R.layout.voucher_list_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListItemLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // Seven lookups in this order; the first null ends the block, so a missing tv_note_coupons
      // reports "tvNoteCoupons" even if later IDs are absent too.
      ImageView bgImage = rootView.findViewById(R.id.iv_bg);
      if (bgImage == null) {
        missingId = "ivBg";
        break missingId;
      }

      TextView noteCoupons = rootView.findViewById(R.id.tv_note_coupons);
      if (noteCoupons == null) {
        missingId = "tvNoteCoupons";
        break missingId;
      }

      TextView taskUnavailableDate = rootView.findViewById(R.id.tv_task_unavailable_date);
      if (taskUnavailableDate == null) {
        missingId = "tvTaskUnavailableDate";
        break missingId;
      }

      TextView voucherAvailableDate = rootView.findViewById(R.id.tv_voucher_available_date);
      if (voucherAvailableDate == null) {
        missingId = "tvVoucherAvailableDate";
        break missingId;
      }

      TextView voucherTitle = rootView.findViewById(R.id.tv_voucher_title);
      if (voucherTitle == null) {
        missingId = "tvVoucherTitle";
        break missingId;
      }

      // The field is named voucherToUse, but the ID and the error name keep the spelling
      // "vouncher", so a miss here reports "vouncherToUse".
      TextView voucherToUse = rootView.findViewById(R.id.vouncher_to_use);
      if (voucherToUse == null) {
        missingId = "vouncherToUse";
        break missingId;
      }

      TextView voucherValue = rootView.findViewById(R.id.vouncher_value);
      if (voucherValue == null) {
        missingId = "vouncherValue";
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException once
      // all lookups have passed.
      return new VoucherListItemLayoutBinding((ConstraintLayout) rootView, bgImage, noteCoupons,
          taskUnavailableDate, voucherAvailableDate, voucherTitle, voucherToUse, voucherValue);
    }
    // Only a break reaches this line; missingId then holds the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
