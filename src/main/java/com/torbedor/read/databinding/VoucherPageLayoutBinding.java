/*
 * Binds the page layout R.layout.voucher_page_layout, a FrameLayout holding a pinned list view, a
 * no-data view and a swipe-refresh layout. inflate creates the views and bind looks up the three
 * children by ID, so a returned binding always holds all three. The fields are final references to
 * views inside the inflated tree; the binding keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class VoucherPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMorePinned pinnedListView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  /**
   * The constructor checks nothing; only bind ensures the three views exist.
   */
  public VoucherPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadMorePinned pinnedListView, @NonNull NoDataView noDataView,
      @NonNull ZYSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pinnedListView = pinnedListView;
    this.noDataView = noDataView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the page's own root; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.voucher_page_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPageLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // Checked in order list, no-data view, refresh layout; a layout missing both no_data_view
      // and refresh reports only "noDataView".
      ViewLoadMorePinned pinnedListView = rootView.findViewById(R.id.listview_pinned);
      if (pinnedListView == null) {
        missingId = "listviewPinned";
        break missingId;
      }

      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      ZYSwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh);
      if (refreshLayout == null) {
        missingId = "refresh";
        break missingId;
      }

      // The cast needs a FrameLayout root; another root type throws ClassCastException here.
      return new VoucherPageLayoutBinding((FrameLayout) rootView, pinnedListView, noDataView,
          refreshLayout);
    }
    // The name in the message is the field-style one, e.g. "refresh" for R.id.refresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
