/*
 * Binds the booklist_detail_edit layout, a FrameLayout root with a ViewLoadMore and a ZYTitleBar.
 * bind looks up both children and throws when one is missing. Both inflate overloads produce the
 * tree and pass it to bind, so fields are set once per binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMore listViewLv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistDetailEditBinding(@NonNull FrameLayout rootView, @NonNull ViewLoadMore listViewLv,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.listViewLv = listViewLv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as the one-argument inflate sends, leaves the root's layout_ attributes
    // unapplied until it is added to a container.
    View root = inflater.inflate(R.layout.booklist_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.listView_lv;
      // The assignment casts to ViewLoadMore, so a listView_lv view of another type throws
      // ClassCastException here.
      ViewLoadMore listViewLv = rootView.findViewById(id);
      if (listViewLv == null) {
        missingId = "listViewLv";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a FrameLayout.
      return new BooklistDetailEditBinding((FrameLayout) rootView, listViewLv, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
