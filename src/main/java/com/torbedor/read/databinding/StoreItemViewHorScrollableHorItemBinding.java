/*
 * Binds the store_item_view_hor_scrollable_hor_item layout: a FrameLayout root holding a
 * ShapeableImageView and a MaterialTextView. Inflation and direct binding both finish in bind,
 * which requires both children before it builds the object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvTitle;

  public StoreItemViewHorScrollableHorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only a true attachToParent adds it, through
    // addView on a non-null parent.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // Only two lookups: if iv_cover is absent, the message names ivCover and tv_title is never
    // searched.
    missingId: {
      missingId = "ivCover";
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvTitle";
      MaterialTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children are present at this point; the cast needs the root to be a FrameLayout.
      return new StoreItemViewHorScrollableHorItemBinding((FrameLayout) rootView, ivCover, tvTitle);
    }
    // Builds the text from a fixed prefix and the recorded name; for example, a missing tv_title
    // yields the prefix followed by tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
