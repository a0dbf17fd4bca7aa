/*
 * Wraps the book_detail_loading_layout: a FrameLayout root with a LinearLayout, a
 * MaterialProgressBar and a TextView. Both inflate overloads create the root unattached, attach it
 * by hand if asked and call bind. bind resolves the three children by ID in declaration order and
 * throws on the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bookDetailChapterLoadError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bookDetailChapterLoadError,
      @NonNull MaterialProgressBar loadingProgress, @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterLoadError = bookDetailChapterLoadError;
    this.loadingProgress = loadingProgress;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root because attach is false; with attachToParent true
    // and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // The three checks run in sequence and the block exits at the first miss. If only netErrorTv
    // is missing the message ends in netErrorTv, but if loadingProgress is missing as well it ends
    // in loadingProgress.
    missingId: {
      LinearLayout bookDetailChapterLoadError =
          rootView.findViewById(R.id.book_detail_chapter_load_error);
      if (bookDetailChapterLoadError == null) {
        missingId = "bookDetailChapterLoadError";
        break missingId;
      }

      MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        missingId = "loadingProgress";
        break missingId;
      }

      TextView netErrorTv = rootView.findViewById(R.id.net_error_tv);
      if (netErrorTv == null) {
        missingId = "netErrorTv";
        break missingId;
      }

      // All three children were found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new BookDetailLoadingLayoutBinding((FrameLayout) rootView, bookDetailChapterLoadError,
          loadingProgress, netErrorTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
