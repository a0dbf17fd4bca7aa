/*
 * Exposes the five children of subscribe_item_view under a ConstraintLayout root: four text views
 * for available vouchers, expiry, received vouchers and the title, plus a divider. The inflate
 * overloads create the tree and call bind. bind looks each child up in a fixed order, then either
 * returns them in final fields or throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView availableVoucher;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView expire;

  @NonNull
  public final AppCompatTextView hasGetVoucher;

  @NonNull
  public final AppCompatTextView idTitle;

  public SubscribeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availableVoucher, @NonNull View divider,
      @NonNull AppCompatTextView expire, @NonNull AppCompatTextView hasGetVoucher,
      @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.availableVoucher = availableVoucher;
    this.divider = divider;
    this.expire = expire;
    this.hasGetVoucher = hasGetVoucher;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to it below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.subscribe_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      // Reported names keep the subscribed prefix from the IDs while the fields drop it; for
      // example, availableVoucher is reported as "subscribedAvailableVoucher".
      missingId = "subscribedAvailableVoucher";
      AppCompatTextView availableVoucher =
          (AppCompatTextView) rootView.findViewById(R.id.subscribed_available_voucher);
      if (availableVoucher == null) {
        break missingId;
      }

      missingId = "subscribedDivider";
      // The divider is kept as a plain View, so only its presence is checked, not its type.
      View divider = rootView.findViewById(R.id.subscribed_divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "subscribedExpire";
      AppCompatTextView expire = (AppCompatTextView) rootView.findViewById(R.id.subscribed_expire);
      if (expire == null) {
        break missingId;
      }

      missingId = "subscribedHasGetVoucher";
      AppCompatTextView hasGetVoucher =
          (AppCompatTextView) rootView.findViewById(R.id.subscribed_has_get_voucher);
      if (hasGetVoucher == null) {
        break missingId;
      }

      missingId = "subscribedIdTitle";
      AppCompatTextView idTitle = (AppCompatTextView) rootView.findViewById(R.id.subscribed_id_title);
      if (idTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new SubscribeItemViewBinding((ConstraintLayout) rootView, availableVoucher, divider,
          expire, hasGetVoucher, idTitle);
    }
    // For example, if the expiry and title views are both absent, only "subscribedExpire" is
    // reported, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
