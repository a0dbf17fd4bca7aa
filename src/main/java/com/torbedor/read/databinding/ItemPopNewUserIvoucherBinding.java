/*
 * Binds the item_pop_new_user_ivoucher layout, whose ConstraintLayout root holds five text views
 * and one plain View, all exposed as final fields. The inflate overloads produce the view tree and
 * hand it to bind. bind looks up every id in a fixed sequence and returns a binding only when none
 * is missing, otherwise throwing with the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserIvoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView label;

  /**
   * Declared as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView unit;

  /**
   * Parameter order puts unit before bg, unlike the field declarations; constructing directly must
   * follow this order.
   */
  public ItemPopNewUserIvoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView action, @NonNull TextView date, @NonNull TextView discount,
      @NonNull TextView label, @NonNull TextView unit, @NonNull View bg) {
    this.rootView = rootView;
    this.action = action;
    this.date = date;
    this.discount = discount;
    this.label = label;
    this.unit = unit;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_pop_new_user_ivoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding bind(@NonNull View rootView) {
    String missingId;
    // A null result at any step sets missingId and leaves the block, bypassing the constructor.
    // The sequence is tvAction, tvDate, tvDiscount, tvLabel, tvUnit, vBg, so if tvDate and tvUnit
    // are both absent the exception names tvDate.
    missingId: {
      TextView action = rootView.findViewById(R.id.tv_action);
      if (action == null) {
        missingId = "tvAction";
        break missingId;
      }

      TextView date = rootView.findViewById(R.id.tv_date);
      if (date == null) {
        missingId = "tvDate";
        break missingId;
      }

      TextView discount = rootView.findViewById(R.id.tv_discount);
      if (discount == null) {
        missingId = "tvDiscount";
        break missingId;
      }

      TextView label = rootView.findViewById(R.id.tv_label);
      if (label == null) {
        missingId = "tvLabel";
        break missingId;
      }

      TextView unit = rootView.findViewById(R.id.tv_unit);
      if (unit == null) {
        missingId = "tvUnit";
        break missingId;
      }

      View bg = rootView.findViewById(R.id.v_bg);
      if (bg == null) {
        missingId = "vBg";
        break missingId;
      }

      // Passes unit ahead of bg to match the constructor. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemPopNewUserIvoucherBinding((ConstraintLayout) rootView, action, date, discount,
          label, unit, bg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
