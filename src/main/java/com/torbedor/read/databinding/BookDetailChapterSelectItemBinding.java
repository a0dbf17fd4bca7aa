/*
 * Binds the chapter selection item layout: a BottomLineLinearLayout root holding an ImageView and
 * a name TextView. Both inflate overloads build the tree and pass it to bind, which resolves the
 * image before the name and either returns both inside a holder with final fields or throws a
 * NullPointerException naming the first id that was not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterSelectItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView bookDetailChapterSelectImg;

  @NonNull
  public final TextView bookDetailChapterSelectName;

  public BookDetailChapterSelectItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView bookDetailChapterSelectImg,
      @NonNull TextView bookDetailChapterSelectName) {
    this.rootView = rootView;
    this.bookDetailChapterSelectImg = bookDetailChapterSelectImg;
    this.bookDetailChapterSelectName = bookDetailChapterSelectName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters that match the
    // parent's type while leaving attachment to the explicit addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.book_detail_chapter_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the lookup in progress, so breaking out of this labeled block
    // carries it to the throw; for example, a tree lacking book_detail_chapter_select_img reports
    // "bookDetailChapterSelectImg" without the name view ever being looked up.
    missingId: {
      missingId = "bookDetailChapterSelectImg";
      ImageView bookDetailChapterSelectImg =
          (ImageView) rootView.findViewById(R.id.book_detail_chapter_select_img);
      if (bookDetailChapterSelectImg == null) {
        break missingId;
      }

      missingId = "bookDetailChapterSelectName";
      TextView bookDetailChapterSelectName =
          (TextView) rootView.findViewById(R.id.book_detail_chapter_select_name);
      if (bookDetailChapterSelectName == null) {
        break missingId;
      }

      return new BookDetailChapterSelectItemBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterSelectImg, bookDetailChapterSelectName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
