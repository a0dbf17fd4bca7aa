/*
 * Binds the book_detail_item_comment_view_all layout, a FrameLayout holding a single text view, so
 * callers can reach that text through one typed field after inflating or binding.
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

import com.torbedor.read.R;

public final class BookDetailItemCommentViewAllBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView viewAllText;

  public BookDetailItemCommentViewAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewAllText) {
    this.rootView = rootView;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.book_detail_item_comment_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding bind(@NonNull View rootView) {
    // With only one child to find, the lookup throws directly instead of using a labeled block. A
    // missing tv_view_all yields "Missing required view with ID: tvViewAll".
    int id = R.id.tv_view_all;
    TextView viewAllText = rootView.findViewById(id);
    if (viewAllText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvViewAll"));
    }

    // The root must be a FrameLayout, otherwise this cast throws a ClassCastException.
    return new BookDetailItemCommentViewAllBinding((FrameLayout) rootView, viewAllText);
  }
}
