/*
 * Binds the booklist_comment layout: its FrameLayout root plus a ListView, a ZYTitleBar and two
 * custom views are kept as final fields. Both inflate overloads build the tree from the resource
 * and pass its root to bind, which looks up the four children in field order. A complete set goes
 * to the constructor. The first missing child ends the search with a NullPointerException that
 * names its field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ViewCenterDrawableTV commentDefaultTv;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  /**
   * Stores the five references in order without checking them. Only bind guarantees they are
   * non-null.
   */
  public BooklistCommentBinding(@NonNull FrameLayout rootView, @NonNull ListView booklistLv,
      @NonNull ViewCenterDrawableTV commentDefaultTv, @NonNull ZYTitleBar publicTitle,
      @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.commentDefaultTv = commentDefaultTv;
    this.publicTitle = publicTitle;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true. That case needs a non-null
   * parent or addView throws before bind runs.
   */
  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree whose comment_default_tv is absent passes the booklist_lv lookup and throws
   * "Missing required view with ID: commentDefaultTv", leaving public_title and
   * replenish_container_ll unchecked.
   */
  @NonNull
  public static BooklistCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_lv;
      ListView booklistLv = rootView.findViewById(id);
      if (booklistLv == null) {
        missingId = "booklistLv";
        break missingId;
      }

      id = R.id.comment_default_tv;
      ViewCenterDrawableTV commentDefaultTv = rootView.findViewById(id);
      if (commentDefaultTv == null) {
        missingId = "commentDefaultTv";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      id = R.id.replenish_container_ll;
      ViewReplenishContainer replenishContainerLl = rootView.findViewById(id);
      if (replenishContainerLl == null) {
        missingId = "replenishContainerLl";
        break missingId;
      }

      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException here.
      return new BooklistCommentBinding((FrameLayout) rootView, booklistLv, commentDefaultTv,
          publicTitle, replenishContainerLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
