/*
 * Binds a vertical book section: a ConstraintLayout holding a LinearLayoutCompat container, two
 * AppCompatTextViews and an ImageView. Callers inflate book_store_item_single_book_v, or pass an
 * existing view, and either way bind resolves the four children in order. A complete set yields a
 * binding exposing them, and any absent child stops the lookup with a NullPointerException naming
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemSingleBookVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bookContainer;

  @NonNull
  public final AppCompatTextView barText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final ImageView moreImage;

  public BookStoreItemSingleBookVBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bookContainer, @NonNull AppCompatTextView barText,
      @NonNull AppCompatTextView moreText, @NonNull ImageView moreImage) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.barText = barText;
    this.moreText = moreText;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the result is detached but still has layout parameters derived
    // from parent if one was given.
    View root = inflater.inflate(R.layout.book_store_item_single_book_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_container;
      missingId = "bookContainer";
      // This is the first lookup, so a missing container is reported before any of the text views
      // are checked.
      LinearLayoutCompat bookContainer = rootView.findViewById(id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      missingId = "tvStoreItemBar";
      // These three ids also appear in the leaderboard section binding. Each binding searches only
      // its own root, so they resolve independently.
      AppCompatTextView barText = rootView.findViewById(id);
      if (barText == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more;
      missingId = "tvStoreItemMore";
      AppCompatTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      missingId = "tvStoreItemMoreImg";
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new BookStoreItemSingleBookVBinding((ConstraintLayout) rootView, bookContainer,
          barText, moreText, moreImage);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
