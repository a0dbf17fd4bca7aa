/*
 * Binds a row rooted at a BottomLineLinearLayout to two TextViews and a FrameLayout with a
 * MaterialProgressBar. bind resolves the four children in order and constructs the object only
 * when all of them exist. Both inflate methods end in bind.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final MaterialProgressBar commentLoadingBar;

  @NonNull
  public final FrameLayout commentLoadingLayout;

  @NonNull
  public final TextView moreReplyText;

  public BookDetailCommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView collapseText, @NonNull MaterialProgressBar commentLoadingBar,
      @NonNull FrameLayout commentLoadingLayout, @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.collapseText = collapseText;
    this.commentLoadingBar = commentLoadingBar;
    this.commentLoadingLayout = commentLoadingLayout;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no LayoutParams from its XML attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the inflater size the root's LayoutParams.
    // When attachToParent is true, parent must not be null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    // Every id is required. A layout lacking comment_loading_bar fails with commentLoadingBar
    // named, before comment_loading_layout or more_reply_text are checked.
    missingId: {
      missingId = "collapseText";
      TextView collapseText = rootView.findViewById(R.id.collapse_text);
      if (collapseText == null) {
        break missingId;
      }

      missingId = "commentLoadingBar";
      MaterialProgressBar commentLoadingBar = rootView.findViewById(R.id.comment_loading_bar);
      if (commentLoadingBar == null) {
        break missingId;
      }

      missingId = "commentLoadingLayout";
      FrameLayout commentLoadingLayout = rootView.findViewById(R.id.comment_loading_layout);
      if (commentLoadingLayout == null) {
        break missingId;
      }

      missingId = "moreReplyText";
      TextView moreReplyText = rootView.findViewById(R.id.more_reply_text);
      if (moreReplyText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // BottomLineLinearLayout raises ClassCastException here.
      return new BookDetailCommentMoreReplyItemBinding((BottomLineLinearLayout) rootView,
          collapseText, commentLoadingBar, commentLoadingLayout, moreReplyText);
    }
    // Example: if only more_reply_text is absent, the first three lookups pass and the message
    // ends with "moreReplyText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
