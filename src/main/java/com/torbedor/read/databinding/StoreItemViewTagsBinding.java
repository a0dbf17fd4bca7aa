/*
 * Binds the store_item_view_tags layout, with a ConstraintLayout root, to its Flow helper and a
 * header text view. The inflate methods build the tree and call bind, which finds both children by
 * id, checks them in order and stores them. The Flow is a ConstraintLayout helper that arranges
 * the views it references, so callers can reach it to change which views it lays out.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Flow is found by id like any other view because ConstraintLayout helpers are views within
   * the layout.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  public StoreItemViewTagsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow tagFlow,
      @NonNull AppCompatTextView tvStoreItemBar) {
    this.rootView = rootView;
    this.tagFlow = tagFlow;
    this.tvStoreItemBar = tvStoreItemBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done separately so it happens at
    // most once.
    View root = inflater.inflate(R.layout.store_item_view_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsBinding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.tag_flow;
    // If tag_flow is missing, binding stops here and tv_store_item_bar is never looked up.
    Flow tagFlow = rootView.findViewById(viewId);
    if (tagFlow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tagFlow"));
    }

    viewId = R.id.tv_store_item_bar;
    AppCompatTextView tvStoreItemBar = rootView.findViewById(viewId);
    if (tvStoreItemBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvStoreItemBar"));
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new StoreItemViewTagsBinding((ConstraintLayout) rootView, tagFlow, tvStoreItemBar);
  }
}
