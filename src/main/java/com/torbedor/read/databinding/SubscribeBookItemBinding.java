/*
 * Binds subscribe_book_item, a ConstraintLayout holding a book cover image and a book name text.
 * inflate builds the item and bind finds the two children, so a caller holding the binding can set
 * the cover and name directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SubscribeBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final AppCompatTextView bookName;

  public SubscribeBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookCover, @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "bookCover";
      // The cover must be a ShapeableImageView; a view of another type under this ID makes the
      // cast throw rather than being reported as missing.
      ShapeableImageView bookCover = (ShapeableImageView) rootView.findViewById(R.id.book_cover);
      if (bookCover == null) {
        break missingId;
      }

      missingId = "bookName";
      AppCompatTextView bookName = (AppCompatTextView) rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      return new SubscribeBookItemBinding((ConstraintLayout) rootView, bookCover, bookName);
    }
    // For example, without R.id.book_name but with the cover present, the message ends in
    // "bookName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
