/*
 * Binds the top_up_card_listfragment layout, whose root is a SwipeRefreshLayout, to its
 * NoDataView, RecyclerView and SwipeRefreshLayout children. inflate builds the tree and hands it
 * to bind. bind looks the three views up by ID in a fixed order, then either returns a binding
 * holding them or throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class TopUpCardListfragmentBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public TopUpCardListfragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must be non-null, and the
    // root is added afterwards, so the binding's root is the inflated view, not parent.
    View root = inflater.inflate(R.layout.top_up_card_listfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardListfragmentBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      // The failure label follows the resource ID, so a missing recycler_view_id is reported as
      // "recyclerViewId", not as the field name recyclerView.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_id);
      if (recyclerView == null) {
        missingId = "recyclerViewId";
        break missingId;
      }

      // findViewById also tests the view it is called on, so if the root carries swipe_refresh_id,
      // this field and rootView refer to the same object.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipe_refresh_id);
      if (swipeRefresh == null) {
        missingId = "swipeRefreshId";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a SwipeRefreshLayout.
      return new TopUpCardListfragmentBinding((SwipeRefreshLayout) rootView, noDataView,
          recyclerView, swipeRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
