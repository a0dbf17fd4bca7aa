/*
 * Wraps the root of the store_item_view_multi_image_container layout, which is a FlexboxLayout,
 * and looks up no children. The inflate methods build the tree, and bind only checks the root and
 * casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.read.R;

public final class StoreItemViewMultiImageContainerBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  public StoreItemViewMultiImageContainerBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater use layout parameters from that
    // parent. Attaching, if asked for, is done once below.
    View root = inflater.inflate(R.layout.store_item_view_multi_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with an exception that names the parameter, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is any other view type.
    return new StoreItemViewMultiImageContainerBinding((FlexboxLayout) rootView);
  }
}
