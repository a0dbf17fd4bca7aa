/*
 * Binds the book_detail_item_no_comments layout, whose root is itself a TextView, and exposes that
 * view both as the root and as the commentText field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemNoCommentsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView commentText;

  public BookDetailItemNoCommentsBinding(@NonNull TextView rootView,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding bind(@NonNull View rootView) {
    int id = R.id.tv_comment;
    // A TextView has no children, so findViewById succeeds only when the root itself carries the
    // tv_comment id. In any returned binding, commentText and rootView are the same object.
    TextView commentText = rootView.findViewById(id);
    if (commentText == null) {
      // If the root lacks that id, the message reads "Missing required view with ID: tvComment".
      throw new NullPointerException("Missing required view with ID: ".concat("tvComment"));
    }

    return new BookDetailItemNoCommentsBinding((TextView) rootView, commentText);
  }
}
