/*
 * Wraps the book_detail_item_tag_item_in_read layout, whose root is a Chip. The binding keeps only
 * that root, so bind checks for null and casts without any ID lookup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class BookDetailItemTagItemInReadBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public BookDetailItemTagItemInReadBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and returns the Chip. addView then
    // attaches it when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.book_detail_item_tag_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, after the null check above has
    // passed.
    return new BookDetailItemTagItemInReadBinding((Chip) rootView);
  }
}
