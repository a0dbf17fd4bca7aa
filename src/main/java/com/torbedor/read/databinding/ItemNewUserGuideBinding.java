/*
 * Binds the item_new_user_guide layout, a ConstraintLayout root holding a ShapeableImageView and
 * two AppCompatTextViews, and exposes them as final fields. inflate creates the tree and hands it
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or throws
 * naming the first id it could not find.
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

public final class ItemNewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView tags;

  @NonNull
  public final AppCompatTextView title;

  public ItemNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull AppCompatTextView tags,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned binding always wraps the inflated root
    // itself, whether or not a parent was given.
    View root = inflater.inflate(R.layout.item_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGuideBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup sets missingId and breaks out of this block, skipping the constructor.
    // Lookups run ivCover, tvTags, tvTitle, so a layout lacking both tvTags and tvTitle reports
    // tvTags.
    missingId: {
      ShapeableImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        missingId = "ivCover";
        break missingId;
      }

      AppCompatTextView tags = rootView.findViewById(R.id.tv_tags);
      if (tags == null) {
        missingId = "tvTags";
        break missingId;
      }

      AppCompatTextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemNewUserGuideBinding((ConstraintLayout) rootView, cover, tags, title);
    }
    // Reachable only through a break, so missingId always holds the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
