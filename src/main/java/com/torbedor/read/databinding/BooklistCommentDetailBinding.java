/*
 * Gives typed access to the views of the booklist_comment_detail layout: a ListView, a ZYTitleBar
 * and a ViewReplenishContainer under a FrameLayout root. Both inflate methods build the view tree
 * and pass it to bind. bind looks up each child by ID once and keeps the results in final fields,
 * so callers read fields instead of calling findViewById again.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  public BooklistCommentDetailBinding(@NonNull FrameLayout rootView, @NonNull ListView booklistLv,
      @NonNull ZYTitleBar publicTitle, @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.publicTitle = publicTitle;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit that parent. Passing false
    // keeps the inflater from attaching it, and the addView below does that instead. With
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.booklist_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_lv;
      ListView booklistLv = rootView.findViewById(id);
      if (booklistLv == null) {
        missingId = "booklistLv";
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

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new BooklistCommentDetailBinding((FrameLayout) rootView, booklistLv, publicTitle,
          replenishContainerLl);
    }
    // Reached only through a break, so missingId is always set here. For example, a tree without
    // public_title gives "Missing required view with ID: publicTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
