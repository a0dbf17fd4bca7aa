/*
 * Binds the store_item_view_multi_item_165_165 layout, whose root is itself a ShapeableImageView,
 * to a holder with that root and the view found under iv_cover. The inflate methods build the tree
 * and delegate to bind, which does the lookup and the cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewMultiItem165165Binding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  public StoreItemViewMultiItem165165Binding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately so it happens
    // at most once.
    View root = inflater.inflate(R.layout.store_item_view_multi_item_165_165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.iv_cover;
    // View.findViewById also checks the view's own id, so if the root carries iv_cover, ivCover
    // and rootView are the same object.
    ShapeableImageView ivCover = rootView.findViewById(viewId);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
    }

    // The cast fails with ClassCastException if the root is not a ShapeableImageView.
    return new StoreItemViewMultiItem165165Binding((ShapeableImageView) rootView, ivCover);
  }
}
