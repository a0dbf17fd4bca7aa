/*
 * Wraps the asset_loading_recycler_view_layout tree, a FrameLayout root holding a RecyclerView and
 * a NoDataView. inflate creates the tree, and bind finds both children by id. bind then returns
 * the binding or throws naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * The field names differ from the ids they come from: recyclerView is read from
 * asset_recycler_view.
 */
public final class AssetLoadingRecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoDataView noDataView;

  public AssetLoadingRecyclerViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The tree is attached below, and only when asked,
    // so bind receives the FrameLayout root.
    View root = inflater.inflate(R.layout.asset_loading_recycler_view_layout, parent, false);
    // This step requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      // A missing asset_recycler_view is reported as assetRecyclerView, and it is checked before
      // no_data_view.
      missingId = "assetRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.asset_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // Both children were found. The cast throws if the root is not a FrameLayout.
      return new AssetLoadingRecyclerViewLayoutBinding((FrameLayout) rootView, recyclerView,
          noDataView);
    }
    // missingId names the child whose lookup returned null, because the block is left only by a
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
