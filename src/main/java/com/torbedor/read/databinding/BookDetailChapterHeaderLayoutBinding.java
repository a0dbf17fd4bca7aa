/*
 * Binds the chapter header layout of the book detail screen, whose root is a
 * BottomLineLinearLayout containing a LinearLayout and two TextViews. bind looks the three
 * children up in a fixed order and either returns them all in one holder with final fields or
 * throws before any holder exists, so a caller never sees a partly filled binding. Both inflate
 * overloads feed into bind, and getRoot hands back the root for callers that need the top view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final LinearLayout bookDetailChapterHeaderDivision;

  @NonNull
  public final TextView bookDetailChapterHeaderDivisionText;

  @NonNull
  public final TextView bookDetailChapterHeaderName;

  public BookDetailChapterHeaderLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull LinearLayout bookDetailChapterHeaderDivision,
      @NonNull TextView bookDetailChapterHeaderDivisionText,
      @NonNull TextView bookDetailChapterHeaderName) {
    this.rootView = rootView;
    this.bookDetailChapterHeaderDivision = bookDetailChapterHeaderDivision;
    this.bookDetailChapterHeaderDivisionText = bookDetailChapterHeaderDivisionText;
    this.bookDetailChapterHeaderName = bookDetailChapterHeaderName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only shapes the root's layout
    // parameters, and the optional addView below does the attaching, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.book_detail_chapter_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run in declaration order, and the first one that returns null ends the block with
      // missingId naming it; findViewById searches the whole subtree, so a child is found whether
      // it sits directly under the root or deeper.
      missingId = "bookDetailChapterHeaderDivision";
      LinearLayout bookDetailChapterHeaderDivision =
          (LinearLayout) rootView.findViewById(R.id.book_detail_chapter_header_division);
      if (bookDetailChapterHeaderDivision == null) {
        break missingId;
      }

      missingId = "bookDetailChapterHeaderDivisionText";
      TextView bookDetailChapterHeaderDivisionText =
          (TextView) rootView.findViewById(R.id.book_detail_chapter_header_division_text);
      if (bookDetailChapterHeaderDivisionText == null) {
        break missingId;
      }

      missingId = "bookDetailChapterHeaderName";
      TextView bookDetailChapterHeaderName =
          (TextView) rootView.findViewById(R.id.book_detail_chapter_header_name);
      if (bookDetailChapterHeaderName == null) {
        break missingId;
      }

      return new BookDetailChapterHeaderLayoutBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterHeaderDivision, bookDetailChapterHeaderDivisionText,
          bookDetailChapterHeaderName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
