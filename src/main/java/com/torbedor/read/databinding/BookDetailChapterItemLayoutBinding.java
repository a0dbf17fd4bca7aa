/*
 * Binds the chapter item layout of the book detail screen: a BottomLineLinearLayout root holding
 * two TextViews. Inflation goes through bind, which checks the free label before the name and
 * throws with the first missing one's name, so a returned binding holds two non-null text views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView bookDetailChapterItemFree;

  @NonNull
  public final TextView bookDetailChapterItemName;

  public BookDetailChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView bookDetailChapterItemFree, @NonNull TextView bookDetailChapterItemName) {
    this.rootView = rootView;
    this.bookDetailChapterItemFree = bookDetailChapterItemFree;
    this.bookDetailChapterItemName = bookDetailChapterItemName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root as the inflated view itself,
    // whereas attaching inside inflate would return the parent instead; with the single-argument
    // overload the parent is null and the root gets no parent layout parameters.
    View root = inflater.inflate(R.layout.book_detail_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bookDetailChapterItemFree";
      TextView bookDetailChapterItemFree =
          (TextView) rootView.findViewById(R.id.book_detail_chapter_item_free);
      if (bookDetailChapterItemFree == null) {
        break missingId;
      }

      missingId = "bookDetailChapterItemName";
      TextView bookDetailChapterItemName =
          (TextView) rootView.findViewById(R.id.book_detail_chapter_item_name);
      if (bookDetailChapterItemName == null) {
        break missingId;
      }

      // The cast to BottomLineLinearLayout throws ClassCastException if the view passed to bind
      // has another type.
      return new BookDetailChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterItemFree, bookDetailChapterItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
