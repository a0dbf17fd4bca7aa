/*
 * Wraps the cartoon_chapter_download_icon layout, whose binding exposes only its FrameLayout root.
 * inflate optionally attaches that root to a parent and hands it to bind, which checks only for
 * null and for the root's type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonChapterDownloadIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CartoonChapterDownloadIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_chapter_download_icon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding bind(@NonNull View rootView) {
    // With no child views to look up, this explicit check is the only thing that rejects a null
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new CartoonChapterDownloadIconBinding((FrameLayout) rootView);
  }
}
