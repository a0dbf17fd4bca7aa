/*
 * Binds the store_item_view_hor_scrollable_item_big layout, a ConstraintLayout root with a
 * ShapeableImageView cover and two TextViews. Its inflate methods build the tree and defer to
 * bind. bind fetches the three children by id and returns a binding only when none is missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableItemBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemViewHorScrollableItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // Checks run ivCover, tvHot, tvTitle; with both tv_hot and tv_title absent, only tvHot is
    // reported.
    missingId: {
      missingId = "ivCover";
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; getRoot later returns it under that
      // type.
      return new StoreItemViewHorScrollableItemBigBinding((ConstraintLayout) rootView, ivCover,
          tvHot, tvTitle);
    }
    // Thrown after a break, with missingId holding the name from the last assignment before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
