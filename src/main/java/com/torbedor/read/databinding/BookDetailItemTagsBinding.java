/*
 * Wraps the book_detail_item_tags layout: a ConstraintLayout root holding a StoreHorRecycleView
 * and a label TextView. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and hand it to bind. bind finds each child by ID in a fixed order and throws on
 * the first one absent.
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

import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.read.R;

public final class BookDetailItemTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoreHorRecycleView rvTags;

  @NonNull
  public final TextView tvLabelTags;

  public BookDetailItemTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreHorRecycleView rvTags, @NonNull TextView tvLabelTags) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvLabelTags = tvLabelTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ConstraintLayout root, not the parent. The
    // manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagsBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Lookups run in field order and break out at the first miss; with both views absent the
    // message is Missing required view with ID: rvTags.
    missingId: {
      StoreHorRecycleView rvTags = rootView.findViewById(R.id.rv_tags);
      if (rvTags == null) {
        missingId = "rvTags";
        break missingId;
      }

      TextView tvLabelTags = rootView.findViewById(R.id.tv_label_tags);
      if (tvLabelTags == null) {
        missingId = "tvLabelTags";
        break missingId;
      }

      return new BookDetailItemTagsBinding((ConstraintLayout) rootView, rvTags, tvLabelTags);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
