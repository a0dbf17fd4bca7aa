/*
 * Binds the batch_order_inread_view layout to six required children of a ConstraintLayout root: a
 * BatchBuyViewV2, a lock image, a Space and three plain views. inflate creates the tree and calls
 * bind. bind resolves the children in a fixed order and either builds the binding or throws
 * NullPointerException naming the first one not found.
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
import com.torbedor.read.kt.batchbuy.BatchBuyViewV2;

public final class BatchOrderInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatchBuyViewV2 batchBuyView;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final View mask0View;

  @NonNull
  public final View mask1View;

  @NonNull
  public final View maskNightView;

  @NonNull
  public final Space spacer;

  /**
   * The three mask views share the type View and sit next to each other in this parameter list.
   * bind must pass them in exactly this order, since a swap would compile unnoticed.
   */
  public BatchOrderInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyViewV2 batchBuyView, @NonNull AppCompatImageView lockImage,
      @NonNull Space spacer, @NonNull View mask0View, @NonNull View mask1View,
      @NonNull View maskNightView) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.lockImage = lockImage;
    this.spacer = spacer;
    this.mask0View = mask0View;
    this.mask1View = mask1View;
    this.maskNightView = maskNightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always sees the layout's own root. Adding it to parent is left
    // to the check below and needs a non-null parent.
    View root = inflater.inflate(R.layout.batch_order_inread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderInreadViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A null result breaks out here before the return. For example, with batch_buy_view and
    // iv_lock found but space_id missing, the exception message ends in spaceId.
    missingId: {
      missingId = "batchBuyView";
      BatchBuyViewV2 batchBuyView = (BatchBuyViewV2) rootView.findViewById(
          R.id.batch_buy_view);
      if (batchBuyView == null) {
        break missingId;
      }

      missingId = "ivLock";
      AppCompatImageView lockImage = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
      if (lockImage == null) {
        break missingId;
      }

      missingId = "spaceId";
      Space spacer = (Space) rootView.findViewById(R.id.space_id);
      if (spacer == null) {
        break missingId;
      }

      missingId = "vMask0";
      // The mask lookups need no cast, so any view type is accepted under these IDs.
      View mask0View = rootView.findViewById(R.id.v_mask_0);
      if (mask0View == null) {
        break missingId;
      }

      missingId = "vMask1";
      View mask1View = rootView.findViewById(R.id.v_mask_1);
      if (mask1View == null) {
        break missingId;
      }

      missingId = "vMaskNight";
      View maskNightView = rootView.findViewById(R.id.v_mask_night);
      if (maskNightView == null) {
        break missingId;
      }

      return new BatchOrderInreadViewBinding((ConstraintLayout) rootView, batchBuyView, lockImage,
          spacer, mask0View, mask1View, maskNightView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
