/*
 * Binds the store_item_type_bar_layout layout, with a FrameLayout root, two TextViews and an
 * ImageView. inflate creates the tree and passes it on to bind, and bind may also be given an
 * existing root. Each of the three children must be found by id, in order, before the object is
 * built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Shares its child ids with StoreItemTitleBarCommonBinding, but it has no inner LinearLayout and
 * its root is a FrameLayout, so neither binding can be built from the other's root.
 */
public final class StoreItemTypeBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTypeBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added via addView, so parent must then be non-null;
    // false returns it detached.
    View root = inflater.inflate(R.layout.store_item_type_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    // A failed lookup exits this block by break, carrying the last assigned name to the throw
    // below.
    missingId: {
      missingId = "tvStoreItemBar";
      TextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      return new StoreItemTypeBarLayoutBinding((FrameLayout) rootView, tvStoreItemBar,
          tvStoreItemMore, tvStoreItemMoreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
