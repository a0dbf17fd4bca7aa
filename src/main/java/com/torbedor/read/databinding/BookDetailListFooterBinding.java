/*
 * Wraps the book_detail_list_footer layout: a FrameLayout root holding an error TextView and a
 * MaterialProgressBar. inflate builds it unattached, optionally adds it to the parent, then bind
 * finds both children by ID. bind alone can wrap a footer view inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingNetError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public BookDetailListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingNetError, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingNetError = loadingNetError;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout parameters yet returns the footer
    // root. addView then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailListFooterBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // loadingNetError is looked up first, so a footer missing both children reports Missing
    // required view with ID: loadingNetError.
    missingId: {
      TextView loadingNetError = rootView.findViewById(R.id.loading_net_error);
      if (loadingNetError == null) {
        missingId = "loadingNetError";
        break missingId;
      }

      MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        missingId = "loadingProgress";
        break missingId;
      }

      // Both children were found; a root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new BookDetailListFooterBinding((FrameLayout) rootView, loadingNetError,
          loadingProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
