/*
 * Binds a bookshelf item layout: a RelativeLayout root holding one BookCoverImageView. Both
 * inflate overloads end in bind. bind finds the cover by ID and returns the holder, or throws a
 * NullPointerException naming "bookCoverId" when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookCoverImageView;
import com.torbedor.read.R;

public final class BookshelfBookitemBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final BookCoverImageView cover;

  public BookshelfBookitemBinding(@NonNull RelativeLayout root, @NonNull BookCoverImageView cover) {
    this.root = root;
    this.cover = cover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; attachment to parent happens only through
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_bookitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBookitemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_cover_id;
      missingId = "bookCoverId";
      // The lookup result is assigned to BookCoverImageView, so a view of another type under this
      // ID raises a ClassCastException instead of the missing-view error.
      BookCoverImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new BookshelfBookitemBinding((RelativeLayout) rootView, cover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
