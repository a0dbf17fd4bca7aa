/*
 * Gives typed access to the root of the recharge_price_info_inread_view layout and six children,
 * among them a RechargePriceInfoView, a Space and three plain Views. Both inflate methods end in
 * bind. bind finds every child by ID or throws naming the first absent one, and casts the root to
 * ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final RechargePriceInfoView rechargeView;

  @NonNull
  public final Space spaceId;

  @NonNull
  public final View vMask0;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMaskNight;

  /**
   * No checks here; the fields are only known to be non-null when the instance comes from bind.
   */
  public RechargePriceInfoInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLock, @NonNull RechargePriceInfoView rechargeView,
      @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1,
      @NonNull View vMaskNight) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.rechargeView = rechargeView;
    this.spaceId = spaceId;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; the explicit addView afterwards
    // does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.recharge_price_info_inread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    // Children are resolved in field order, ivLock first and vMaskNight last; if both ivLock and
    // vMask1 are absent the exception names ivLock, and the remaining lookups never run.
    missingId: {
      id = R.id.iv_lock;
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        missingId = "ivLock";
        break missingId;
      }

      id = R.id.recharge_view;
      RechargePriceInfoView rechargeView = rootView.findViewById(id);
      if (rechargeView == null) {
        missingId = "rechargeView";
        break missingId;
      }

      id = R.id.space_id;
      // This Space comes from androidx.legacy, and the view in the layout must be that class: the
      // generic findViewById casts on assignment, so a different type throws ClassCastException
      // instead of reaching the null check.
      Space spaceId = rootView.findViewById(id);
      if (spaceId == null) {
        missingId = "spaceId";
        break missingId;
      }

      id = R.id.v_mask_0;
      View vMask0 = rootView.findViewById(id);
      if (vMask0 == null) {
        missingId = "vMask0";
        break missingId;
      }

      id = R.id.v_mask_1;
      View vMask1 = rootView.findViewById(id);
      if (vMask1 == null) {
        missingId = "vMask1";
        break missingId;
      }

      id = R.id.v_mask_night;
      View vMaskNight = rootView.findViewById(id);
      if (vMaskNight == null) {
        missingId = "vMaskNight";
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new RechargePriceInfoInreadViewBinding((ConstraintLayout) rootView, ivLock,
          rechargeView, spaceId, vMask0, vMask1, vMaskNight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
