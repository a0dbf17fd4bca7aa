/*
 * Binds the item_rec_book_sheet_item layout, a ConstraintLayout root holding a CardView and an
 * ImageView, exposed as bookCover and cover. Both inflate overloads build the view tree and
 * delegate to bind. bind resolves the two ids in order and returns the binding, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecBookSheetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView bookCover;

  @NonNull
  public final ImageView cover;

  public ItemRecBookSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bookCover, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the addView below does that only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rec_book_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecBookSheetItemBinding bind(@NonNull View rootView) {
    String missingId;
    // cvBookCover is looked up before ivCover, so if both are absent the message names
    // cvBookCover. Each failed lookup breaks to the throw without constructing anything.
    missingId: {
      CardView bookCover = rootView.findViewById(R.id.cv_book_cover);
      if (bookCover == null) {
        missingId = "cvBookCover";
        break missingId;
      }

      ImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        missingId = "ivCover";
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemRecBookSheetItemBinding((ConstraintLayout) rootView, bookCover, cover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
