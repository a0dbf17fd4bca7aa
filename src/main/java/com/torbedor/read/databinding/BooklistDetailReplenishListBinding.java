/*
 * Binds the booklist_detail_replenish_list layout, which is inflated straight into a parent
 * supplied by the caller instead of producing a separate root. The only inflate overload attaches
 * the layout's content to parent and then binds parent itself. As a result getRoot returns that
 * parent, and bookListView is searched for among its descendants.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.R;

public final class BooklistDetailReplenishListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ListLayoutView bookListView;

  public BooklistDetailReplenishListBinding(@NonNull View rootView,
      @NonNull ListLayoutView bookListView) {
    this.rootView = rootView;
    this.bookListView = bookListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is added directly to it; a null parent fails at once
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.booklist_detail_replenish_list, parent);
    // bind receives parent rather than a newly inflated view, because the two-argument inflate
    // with a non-null root attaches the content to that root.
    return bind(parent);
  }

  @NonNull
  public static BooklistDetailReplenishListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_replenish_book_lv;
      ListLayoutView bookListView = rootView.findViewById(id);
      if (bookListView == null) {
        missingId = "booklistReplenishBookLv";
        break missingId;
      }

      // No cast is applied to rootView here, so any View type, including the caller's parent, can
      // serve as the root.
      return new BooklistDetailReplenishListBinding(rootView, bookListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
