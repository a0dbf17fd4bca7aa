/*
 * Wraps the inflated zoom-image layout and holds its progress bar, its ZoomImageView and an
 * AnimateImageFrameLayout, alongside the root of the same type. The inflate overloads create the
 * view tree and pass it to bind, which finds the three children by ID. The binding is created only
 * after all three are found, so every field is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class ZoomImageLayoutBinding implements ViewBinding {
  @NonNull
  public final AnimateImageFrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final AnimateImageFrameLayout zoomImageRootLayout;

  @NonNull
  public final ZoomImageView zoomImageview;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees every
   * reference was found.
   */
  public ZoomImageLayoutBinding(@NonNull AnimateImageFrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress,
      @NonNull AnimateImageFrameLayout zoomImageRootLayout, @NonNull ZoomImageView zoomImageview) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.zoomImageRootLayout = zoomImageRootLayout;
    this.zoomImageview = zoomImageview;
  }

  @Override
  @NonNull
  public AnimateImageFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only provides layout params; the view is added
    // manually only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zoom_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Each null lookup records its field name and breaks out of this block to the throw. Checks
    // follow field order, so "loadingProgress" is reported first if several views are missing.
    missingId: {
      MaterialProgressBar loadingProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        missingId = "loadingProgress";
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself carries
      // zoom_image_root_layout, this field and rootView refer to the same object.
      AnimateImageFrameLayout zoomImageRootLayout =
          (AnimateImageFrameLayout) rootView.findViewById(R.id.zoom_image_root_layout);
      if (zoomImageRootLayout == null) {
        missingId = "zoomImageRootLayout";
        break missingId;
      }

      ZoomImageView zoomImageview = (ZoomImageView) rootView.findViewById(R.id.zoom_imageview);
      if (zoomImageview == null) {
        missingId = "zoomImageview";
        break missingId;
      }

      // The root is cast to AnimateImageFrameLayout without a check, so any other root type fails
      // with ClassCastException.
      return new ZoomImageLayoutBinding((AnimateImageFrameLayout) rootView, loadingProgress,
          zoomImageRootLayout, zoomImageview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
