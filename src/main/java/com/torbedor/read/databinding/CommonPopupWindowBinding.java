/*
 * Wraps the popup window layout, a ConstraintLayout root with a close ImageView and a
 * ShapeableImageView cover. The inflate methods build the view tree and delegate to bind. bind
 * finds both children in order and returns the holder, or throws an exception naming the first
 * child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class CommonPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * findViewById is generic, so assigning its result to a ShapeableImageView inserts a cast. The
   * view with id iv_cover must therefore be a ShapeableImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView cover;

  public CommonPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so the parent only provides layout params.
   * The root is attached by the explicit addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "ivClose";
      // Both ids here come from com.torbedor.read.storyroom.R.Id rather than R.ViewIds. The layout
      // must use those ids for the lookups to succeed.
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "ivCover";
      ShapeableImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new CommonPopupWindowBinding((ConstraintLayout) rootView, closeIcon, cover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
