/*
 * Wraps the bookshelf_grid_item layout, whose root view is a BookImageView and is the only view
 * the binding keeps. inflate builds the view and passes it to bind, and bind also accepts an
 * existing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.read.R;

public final class BookshelfGridItemBinding implements ViewBinding {
  @NonNull
  public final BookImageView rootView;

  public BookshelfGridItemBinding(@NonNull BookImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BookImageView.
    return new BookshelfGridItemBinding((BookImageView) rootView);
  }
}
