/*
 * Binds a ConstraintLayout-rooted item with a single ImageView. bind checks that one id directly
 * and throws if it is absent.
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

import com.torbedor.read.R;

public final class BookDetailCoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  public BookDetailCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCoverItemBinding bind(@NonNull View rootView) {
    // With only one required child, the error is thrown directly: a missing iv_cover gives
    // "Missing required view with ID: ivCover".
    ImageView ivCover = rootView.findViewById(R.id.iv_cover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new BookDetailCoverItemBinding((ConstraintLayout) rootView, ivCover);
  }
}
