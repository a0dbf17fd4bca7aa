/*
 * Binds the chapter selection list layout, a LinearLayout root around one RecyclerView. With a
 * single child, bind needs no labeled block: it does one lookup, throws at once if the
 * RecyclerView is missing, and otherwise wraps it together with the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailChapterSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookDetailChapterSelectRecyclerview;

  public BookDetailChapterSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookDetailChapterSelectRecyclerview) {
    this.rootView = rootView;
    this.bookDetailChapterSelectRecyclerview = bookDetailChapterSelectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_chapter_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding bind(@NonNull View rootView) {
    RecyclerView bookDetailChapterSelectRecyclerview =
        (RecyclerView) rootView.findViewById(R.id.book_detail_chapter_select_recyclerview);
    if (bookDetailChapterSelectRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("bookDetailChapterSelectRecyclerview"));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException before the binding
    // is built.
    return new BookDetailChapterSelectLayoutBinding((LinearLayout) rootView,
        bookDetailChapterSelectRecyclerview);
  }
}
