/*
 * Binds the cartoon detail fragment layout: a FrameLayout root holding a MaterialProgressBar and a
 * ZoomImageView. The inflate overloads create the tree and delegate to bind, so all three entry
 * points share one lookup path and one error path.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCartoonFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final ZoomImageView zoomImage;

  public BookDetailCartoonFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress, @NonNull ZoomImageView zoomImage) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_cartoon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block acts as a single exit for failures: each lookup sets missingId first, a
    // null result breaks out, and only a full run of lookups reaches the return, so on success the
    // throw after the block is never reached. For example, a tree holding loading_progress but no
    // zoom_imageview breaks at the second check and reports "zoomImageview".
    missingId: {
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "zoomImageview";
      ZoomImageView zoomImage = (ZoomImageView) rootView.findViewById(R.id.zoom_imageview);
      if (zoomImage == null) {
        break missingId;
      }

      // The view passed to bind is stored as the typed rootView, so getRoot returns the same
      // object bind received.
      return new BookDetailCartoonFragmentBinding((FrameLayout) rootView, loadingProgress,
          zoomImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
