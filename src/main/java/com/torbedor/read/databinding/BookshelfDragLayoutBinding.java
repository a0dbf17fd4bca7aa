/*
 * Binds a drag layout: a FrameLayout root with a single BookDragView child. Both inflate overloads
 * end in bind. bind finds that child by ID and returns the holder, or throws a
 * NullPointerException naming "bookshelfBookImage" when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookDragView;
import com.torbedor.read.R;

public final class BookshelfDragLayoutBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final BookDragView bookImage;

  public BookshelfDragLayoutBinding(@NonNull FrameLayout root, @NonNull BookDragView bookImage) {
    this.root = root;
    this.bookImage = bookImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the FrameLayout root; any parent only contributes layout
    // parameters unless attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.bookshelf_drag_layout, parent, false);
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfDragLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bookshelf_book_image;
      missingId = "bookshelfBookImage";
      BookDragView bookImage = rootView.findViewById(id);
      if (bookImage == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new BookshelfDragLayoutBinding((FrameLayout) rootView, bookImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
