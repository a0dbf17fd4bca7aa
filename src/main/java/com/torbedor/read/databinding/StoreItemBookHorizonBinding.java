/*
 * Binds the store_item_book_horizon layout: both inflate overloads end in bind, which looks up the
 * horizontal list and the title bar by ID, wraps the title bar in its own binding, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemBookHorizonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView singleRowList;

  @NonNull
  public final StoreItemTitleBarCommonBinding titleBar;

  public StoreItemBookHorizonBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView singleRowList, @NonNull StoreItemTitleBarCommonBinding titleBar) {
    this.rootView = rootView;
    this.singleRowList = singleRowList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, so bind can cast it; the parent only supplies layout params, and the view is
    // added by hand below when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_book_horizon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBookHorizonBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first sets missingId, so a break leaves it naming the first absent child; a
    // layout without store_item_title_bar_common ends with "Missing required view with ID:
    // storeItemTitleBarCommon".
    missingId: {
      missingId = "rvStoreItemSingleRow";
      ZYHorRecyclerView singleRowList =
          (ZYHorRecyclerView) rootView.findViewById(R.id.rv_store_item_single_row);
      if (singleRowList == null) {
        break missingId;
      }

      missingId = "storeItemTitleBarCommon";
      View titleBar = rootView.findViewById(R.id.store_item_title_bar_common);
      if (titleBar == null) {
        break missingId;
      }
      StoreItemTitleBarCommonBinding binding_titleBar = StoreItemTitleBarCommonBinding.bind(titleBar);

      return new StoreItemBookHorizonBinding((LinearLayout) rootView, singleRowList,
          binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
