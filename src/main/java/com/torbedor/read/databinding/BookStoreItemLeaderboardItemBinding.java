/*
 * Binds one leaderboard entry: a ConstraintLayout holding a ShapeableImageView cover and three
 * AppCompatTextViews. The entry can be inflated from book_store_item_leaderboard_item or bound
 * onto an existing view, which is how the four-entry row binds each of its included items. bind
 * looks the four children up in order and either returns a complete binding or throws a
 * NullPointerException naming the first child that is missing.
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

public final class BookStoreItemLeaderboardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView tagText;

  public BookStoreItemLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView numText, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.numText = numText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attaching happens below
    // only when the flag is set.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_cover;
      missingId = "ivCover";
      // This lookup comes first, so if iv_cover and tv_name are both absent, only "ivCover" is
      // reported.
      ShapeableImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      AppCompatTextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // Because the four-entry row passes each included view here, every included entry's root
      // must be a ConstraintLayout or this cast throws ClassCastException.
      return new BookStoreItemLeaderboardItemBinding((ConstraintLayout) rootView, coverImage,
          nameText, numText, tagText);
    }
    // Reached only after a break, with missingId set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
