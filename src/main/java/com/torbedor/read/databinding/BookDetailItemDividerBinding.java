/*
 * Wraps the book_detail_item_divider layout, whose root is a plain View with no bound children, so
 * the binding carries only that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BookDetailItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the parent is used only for layout params here, and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.book_detail_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation. It keeps a null root out of
    // the binding by throwing a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookDetailItemDividerBinding(rootView);
  }
}
