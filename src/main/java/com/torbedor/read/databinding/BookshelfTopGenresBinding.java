/*
 * Binds the bookshelf_top_genres tree: a ConstraintLayout root with a title TextView, four
 * ShapeableImageView genre images and three divider views. inflate creates the tree and hands it
 * to bind. bind finds all eight children by ID, in the order dividers, images, title, and only
 * then builds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookshelfTopGenresBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final ShapeableImageView genres1;

  @NonNull
  public final ShapeableImageView genres2;

  @NonNull
  public final ShapeableImageView genres3;

  @NonNull
  public final ShapeableImageView genres4;

  @NonNull
  public final TextView topGenresTitle;

  /**
   * References are stored without checks, and bind is the path that guarantees each is non-null.
   */
  public BookshelfTopGenresBinding(@NonNull ConstraintLayout rootView, @NonNull View divide1,
      @NonNull View divide2, @NonNull View divide3, @NonNull ShapeableImageView genres1,
      @NonNull ShapeableImageView genres2, @NonNull ShapeableImageView genres3,
      @NonNull ShapeableImageView genres4, @NonNull TextView topGenresTitle) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.genres1 = genres1;
    this.genres2 = genres2;
    this.genres3 = genres3;
    this.genres4 = genres4;
    this.topGenresTitle = topGenresTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_top_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfTopGenresBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // Each absent view sets missingId and breaks to the throw that follows the block, while
    // success returns from within it.
    missingId: {
      // The dividers are kept as plain View, so no cast is made and any view class with this ID is
      // accepted.
      View divide1 = rootView.findViewById(R.id.divide_1);
      if (divide1 == null) {
        missingId = "divide1";
        break missingId;
      }

      View divide2 = rootView.findViewById(R.id.divide_2);
      if (divide2 == null) {
        missingId = "divide2";
        break missingId;
      }

      View divide3 = rootView.findViewById(R.id.divide_3);
      if (divide3 == null) {
        missingId = "divide3";
        break missingId;
      }

      // Unlike the dividers, each genre image is cast, so a view of another class under this ID
      // throws ClassCastException.
      ShapeableImageView genres1 = (ShapeableImageView) rootView.findViewById(R.id.genres_1);
      if (genres1 == null) {
        missingId = "genres1";
        break missingId;
      }

      ShapeableImageView genres2 = (ShapeableImageView) rootView.findViewById(R.id.genres_2);
      if (genres2 == null) {
        missingId = "genres2";
        break missingId;
      }

      ShapeableImageView genres3 = (ShapeableImageView) rootView.findViewById(R.id.genres_3);
      if (genres3 == null) {
        missingId = "genres3";
        break missingId;
      }

      ShapeableImageView genres4 = (ShapeableImageView) rootView.findViewById(R.id.genres_4);
      if (genres4 == null) {
        missingId = "genres4";
        break missingId;
      }

      TextView topGenresTitle = (TextView) rootView.findViewById(R.id.top_genres_title);
      if (topGenresTitle == null) {
        missingId = "topGenresTitle";
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of another class throws
      // ClassCastException.
      return new BookshelfTopGenresBinding((ConstraintLayout) rootView, divide1, divide2, divide3,
          genres1, genres2, genres3, genres4, topGenresTitle);
    }
    // For example, if divide_2 and genres_4 are both absent, lookups stop at divide_2 after only
    // divide1 was found, so the message ends in divide2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
