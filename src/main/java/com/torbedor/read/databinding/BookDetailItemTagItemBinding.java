/*
 * Wraps the book_detail_item_tag_item layout, whose root is itself a Chip, so the binding holds
 * only that root and bind looks up no child views.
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

public final class BookDetailItemTagItemBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public BookDetailItemTagItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the Chip itself; attaching is done by
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemBinding bind(@NonNull View rootView) {
    // Throws with the parameter name as its message. A non-null view that is not a Chip fails
    // instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookDetailItemTagItemBinding((Chip) rootView);
  }
}
