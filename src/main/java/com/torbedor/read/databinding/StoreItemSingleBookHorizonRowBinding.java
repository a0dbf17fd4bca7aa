/*
 * Binds the store_item_single_book_horizon_row layout, a LinearLayout holding a ZYHorRecyclerView
 * and an included title bar. The title bar is not kept as a bare view: bind wraps it in a
 * StoreItemTitleBarCommonBinding, so its inner views are reached through storeItemTitleBarCommon.
 * Construction fails unless both children are present and the included bar itself binds.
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

public final class StoreItemSingleBookHorizonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemSingleRow;

  /**
   * Binding for the included bar, built by StoreItemTitleBarCommonBinding.bind on the view with id
   * store_item_title_bar_common.
   */
  @NonNull
  public final StoreItemTitleBarCommonBinding storeItemTitleBarCommon;

  public StoreItemSingleBookHorizonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView rvStoreItemSingleRow,
      @NonNull StoreItemTitleBarCommonBinding storeItemTitleBarCommon) {
    this.rootView = rootView;
    this.rvStoreItemSingleRow = rvStoreItemSingleRow;
    this.storeItemTitleBarCommon = storeItemTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_single_book_horizon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs before searching for it
    String missingId;
    missingId: {
      missingId = "rvStoreItemSingleRow";
      ZYHorRecyclerView rvStoreItemSingleRow = rootView.findViewById(R.id.rv_store_item_single_row);
      if (rvStoreItemSingleRow == null) {
        break missingId;
      }

      missingId = "storeItemTitleBarCommon";
      // Found as a plain View, since only the nested bind below checks its type and children.
      View storeItemTitleBarCommon = rootView.findViewById(R.id.store_item_title_bar_common);
      if (storeItemTitleBarCommon == null) {
        break missingId;
      }
      // Can throw on its own: a missing child inside the bar is reported by the nested bind under
      // its own name, such as tvStoreItemMore, not as storeItemTitleBarCommon.
      StoreItemTitleBarCommonBinding binding_storeItemTitleBarCommon = StoreItemTitleBarCommonBinding.bind(storeItemTitleBarCommon);

      return new StoreItemSingleBookHorizonRowBinding((LinearLayout) rootView, rvStoreItemSingleRow,
          binding_storeItemTitleBarCommon);
    }
    // Reports rvStoreItemSingleRow or storeItemTitleBarCommon, whichever lookup came up null
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
