/*
 * Binds the store_item_category layout, a LinearLayout root holding a title bar row, a
 * RecyclerView of categories, a title, a more label and a more icon. inflate creates the tree and
 * hands its root to bind. bind finds the five children by ID and returns a binding that exposes
 * them as public final fields, or throws a NullPointerException that names the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Assigns the views as given with no null or type checks; only bind verifies that each child
   * exists.
   */
  public StoreItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barLayout, @NonNull RecyclerView categoryList,
      @NonNull TextView barTitle, @NonNull TextView moreText, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.categoryList = categoryList;
    this.barTitle = barTitle;
    this.moreText = moreText;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attachToRoot false, so root is the
    // layout's own LinearLayout; addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.store_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCategoryBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first null; if tv_store_item_more is absent, the
    // error reads "Missing required view with ID: tvStoreItemMore" and the icon is never looked
    // up.
    missingId: {
      missingId = "llStoreItemBar";
      LinearLayout barLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_item_bar);
      if (barLayout == null) {
        break missingId;
      }

      missingId = "rvStoreItemCategory";
      RecyclerView categoryList =
          (RecyclerView) rootView.findViewById(R.id.rv_store_item_category);
      if (categoryList == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView barTitle = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (barTitle == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView moreText = (TextView) rootView.findViewById(R.id.tv_store_item_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView moreIcon = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (moreIcon == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new StoreItemCategoryBinding((LinearLayout) rootView, barLayout, categoryList,
          barTitle, moreText, moreIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
