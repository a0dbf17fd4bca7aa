/*
 * Binds the book_store_item_grid_max_four_item layout, a ConstraintLayout root with a shaped cover
 * image and a name label, to typed fields. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves iv_cover and then tv_name and throws naming the first field absent.
 * The public constructor takes views directly and checks none of them.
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

public final class BookStoreItemGridMaxFourItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ShapeableImageView, as BookStoreHorBookItemBinding types iv_cover, while
   * BookStoreItemGridEntranceItemBinding uses AppCompatImageView for that id.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  public BookStoreItemGridMaxFourItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes in the resource are dropped when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_item_grid_max_four_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivCover";
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Cast after both lookups; a root that is not a ConstraintLayout throws ClassCastException.
      return new BookStoreItemGridMaxFourItemBinding((ConstraintLayout) rootView, ivCover, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
