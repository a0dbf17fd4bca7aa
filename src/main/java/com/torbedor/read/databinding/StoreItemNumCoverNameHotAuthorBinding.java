/*
 * Holds the views of the store_item_num_cover_name_hot_author layout as final typed fields, with a
 * ConstraintLayout root. Both inflate overloads create the view tree and hand its root to bind.
 * bind can also be called directly on a tree inflated elsewhere. bind finds the five children by
 * id in a fixed order and builds the object only when all of them exist, so every binding bind
 * returns has each field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemNumCoverNameHotAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemNumCoverNameHotAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView num, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.author = author;
    this.ivCover = ivCover;
    this.num = num;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends layout params. Attaching, when
    // asked, is done by addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_num_cover_name_hot_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // Any break leaves this block and falls through to the throw, with missingId still naming the
    // lookup that failed.
    missingId: {
      missingId = "author";
      AppCompatTextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingId = "ivCover";
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "num";
      AppCompatTextView num = rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type ends in ClassCastException
      // instead of the message below.
      return new StoreItemNumCoverNameHotAuthorBinding((ConstraintLayout) rootView, author, ivCover,
          num, tvHot, tvTitle);
    }
    // Example: if author is found but iv_cover is not, the message ends in ivCover, and num, tvHot
    // and tvTitle are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
