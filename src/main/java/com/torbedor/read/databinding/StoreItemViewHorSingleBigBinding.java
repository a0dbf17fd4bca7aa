/*
 * Links the store_item_view_hor_single_big layout to typed view references. Either inflate method
 * builds the view tree from that layout and passes its root to bind, which finds the cover image
 * and stores both views in an immutable holder. bind can also be called on a tree that was
 * inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewHorSingleBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  public StoreItemViewHorSingleBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters that suit it.
    // Attaching happens in the next step, so the view is never added to the parent twice.
    View root = inflater.inflate(R.layout.store_item_view_hor_single_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.iv_cover;
    ShapeableImageView ivCover = rootView.findViewById(viewId);
    // The first required view that is missing stops binding with an exception that names the
    // field.
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new StoreItemViewHorSingleBigBinding((ConstraintLayout) rootView, ivCover);
  }
}
