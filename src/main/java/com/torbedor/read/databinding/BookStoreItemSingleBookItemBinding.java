/*
 * Binds a single-book card: a ConstraintLayout holding a ShapeableImageView cover and four
 * AppCompatTextViews for author, description, name and score. inflate parses
 * book_store_item_single_book_item and passes the root to bind, the same path used when a caller
 * already has the view. bind resolves the five children in a fixed order. It returns them in one
 * binding only if all are present, and otherwise throws a NullPointerException naming the first
 * one that is missing.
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

public final class BookStoreItemSingleBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView bookDesText;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatTextView scoreText;

  public BookStoreItemSingleBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authorText, @NonNull AppCompatTextView bookDesText,
      @NonNull AppCompatTextView bookNameText, @NonNull ShapeableImageView coverImage,
      @NonNull AppCompatTextView scoreText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.bookDesText = bookDesText;
    this.bookNameText = bookNameText;
    this.coverImage = coverImage;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent is used only for layout parameters unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.book_store_item_single_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.author;
      missingId = "author";
      // Lookups run in the order author, bookDes, bookName, ivCover, score, and that order decides
      // which name is reported when several are absent.
      AppCompatTextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.book_des;
      missingId = "bookDes";
      AppCompatTextView bookDesText = rootView.findViewById(id);
      if (bookDesText == null) {
        break missingId;
      }

      id = R.id.book_name;
      missingId = "bookName";
      AppCompatTextView bookNameText = rootView.findViewById(id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      missingId = "ivCover";
      // The iv_cover id is also used in the leaderboard entry layout. findViewById only searches
      // inside this root, so the two layouts do not clash.
      ShapeableImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.score;
      missingId = "score";
      AppCompatTextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Otherwise ClassCastException is thrown after all
      // five lookups have passed.
      return new BookStoreItemSingleBookItemBinding((ConstraintLayout) rootView, authorText,
          bookDesText, bookNameText, coverImage, scoreText);
    }
    // Only the first missing view is named. For example, missing book_name and score yields
    // "bookName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
