/*
 * Wraps the coupon list item layout, a ConstraintLayout root with two ImageViews and five
 * TextViews. Callers inflate the layout or bind an existing view. bind finds all seven children by
 * id in a fixed order and builds the holder, throwing with the name of the first child it cannot
 * find. Field names differ from the ids: for example, background comes from iv_bg and note comes
 * from tv_note_coupons. The id is therefore what has to match in the layout.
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

public final class CouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView taskUnavailableDate;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final TextView voucherToUse;

  @NonNull
  public final TextView voucherValue;

  public CouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView selected, @NonNull TextView note,
      @NonNull TextView taskUnavailableDate, @NonNull TextView voucherTitle,
      @NonNull TextView voucherToUse, @NonNull TextView voucherValue) {
    this.rootView = rootView;
    this.background = background;
    this.selected = selected;
    this.note = note;
    this.taskUnavailableDate = taskUnavailableDate;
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
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so the parent only supplies layout params. When
   * attachToParent is true, addView does the attaching, which needs a non-null parent.
   */
  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_bg, iv_selected, tv_note_coupons, tv_task_unavailable_date,
   * tv_voucher_title, vouncher_to_use, vouncher_value. For example, a layout missing both
   * iv_selected and vouncher_value reports "ivSelected", because checking stops at the first gap.
   */
  @NonNull
  public static CouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "ivBg";
      ImageView background = rootView.findViewById(R.id.iv_bg);
      if (background == null) {
        break missingId;
      }

      missingId = "ivSelected";
      ImageView selected = rootView.findViewById(R.id.iv_selected);
      if (selected == null) {
        break missingId;
      }

      missingId = "tvNoteCoupons";
      TextView note = rootView.findViewById(R.id.tv_note_coupons);
      if (note == null) {
        break missingId;
      }

      missingId = "tvTaskUnavailableDate";
      TextView taskUnavailableDate = rootView.findViewById(R.id.tv_task_unavailable_date);
      if (taskUnavailableDate == null) {
        break missingId;
      }

      missingId = "tvVoucherTitle";
      TextView voucherTitle = rootView.findViewById(R.id.tv_voucher_title);
      if (voucherTitle == null) {
        break missingId;
      }

      // The reported name follows the id's spelling vouncher_to_use rather than the field name
      // voucherToUse. Search the layout for that id when this check fails.
      missingId = "vouncherToUse";
      TextView voucherToUse = rootView.findViewById(R.id.vouncher_to_use);
      if (voucherToUse == null) {
        break missingId;
      }

      missingId = "vouncherValue";
      TextView voucherValue = rootView.findViewById(R.id.vouncher_value);
      if (voucherValue == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout. The seven
      // children must be passed in the constructor's parameter order, not in the order of their
      // ids.
      return new CouponListItemLayoutBinding((ConstraintLayout) rootView, background, selected,
          note, taskUnavailableDate, voucherTitle, voucherToUse, voucherValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
