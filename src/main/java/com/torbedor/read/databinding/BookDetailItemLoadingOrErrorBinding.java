/*
 * Binds the book_detail_item_loading_or_error layout: a FrameLayout root with an inner frame, a
 * text view and a progress bar. inflate creates the tree and passes its root to bind. bind finds
 * the three children in order and returns a binding only when all are present; otherwise it
 * throws, naming the first one missing.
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

public final class BookDetailItemLoadingOrErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingAnimLayout;

  @NonNull
  public final TextView loadingAnimText;

  @NonNull
  public final MaterialProgressBar loadingProgressBar;

  public BookDetailItemLoadingOrErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingAnimLayout, @NonNull TextView loadingAnimText,
      @NonNull MaterialProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingAnimLayout = loadingAnimLayout;
    this.loadingAnimText = loadingAnimText;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation. Attaching is left to
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_item_loading_or_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    int id;
    String missingName;
    // For example, if layout_loading_anim exists but loading_anim_txt does not, the block breaks
    // at the second check and the loading_progress lookup never runs.
    missingId: {
      id = R.id.layout_loading_anim;
      FrameLayout loadingAnimLayout = rootView.findViewById(id);
      if (loadingAnimLayout == null) {
        missingName = "layoutLoadingAnim";
        break missingId;
      }

      id = R.id.loading_anim_txt;
      TextView loadingAnimText = rootView.findViewById(id);
      if (loadingAnimText == null) {
        missingName = "loadingAnimTxt";
        break missingId;
      }

      id = R.id.loading_progress;
      MaterialProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        missingName = "loadingProgress";
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new BookDetailItemLoadingOrErrorBinding((FrameLayout) rootView, loadingAnimLayout,
          loadingAnimText, loadingProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
