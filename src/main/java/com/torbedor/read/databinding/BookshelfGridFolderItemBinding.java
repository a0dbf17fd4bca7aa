/*
 * Holds the inflated bookshelf_grid_folder_item layout. Its root is itself a BookImageFolderView,
 * so the binding has no child fields and getRoot returns that view. Both inflate overloads create
 * the view and hand it to bind, which can also wrap a view obtained elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.read.R;

public final class BookshelfGridFolderItemBinding implements ViewBinding {
  @NonNull
  public final BookImageFolderView rootView;

  public BookshelfGridFolderItemBinding(@NonNull BookImageFolderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageFolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to addView below. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshelf_grid_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new BookshelfGridFolderItemBinding((BookImageFolderView) rootView);
  }
}
