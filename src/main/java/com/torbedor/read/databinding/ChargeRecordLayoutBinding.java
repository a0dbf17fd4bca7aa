/*
 * Binds the charge record screen: a ZYShadowRelativeLayout root with a pinned list, an empty-state
 * view, a title bar and a pull-to-refresh container. Callers inflate the layout or pass a ready
 * tree to bind. bind resolves the four children in order and builds the binding only if all are
 * present, otherwise throwing with the name of the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ChargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ViewLoadMorePinned pinnedList;

  @NonNull
  public final NoDataView noDataView;

  /**
   * The field is called titleBar, but it is found under public_top, so failure messages name
   * publicTop rather than the field.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  public ChargeRecordLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ViewLoadMorePinned pinnedList, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar titleBar, @NonNull ZYSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pinnedList = pinnedList;
    this.noDataView = noDataView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView follows only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Every check sets missingId before its lookup, so the thrown message always names the view
    // being sought when the break happened. A tree with the list but no no_data_view reports
    // "noDataView" and never reaches the title bar or refresh lookups.
    missingId: {
      missingId = "listviewPinned";
      ViewLoadMorePinned pinnedList = rootView.findViewById(R.id.listview_pinned);
      if (pinnedList == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "refresh";
      ZYSwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      // All four children are known non-null here; the cast still requires a
      // ZYShadowRelativeLayout root.
      return new ChargeRecordLayoutBinding((ZYShadowRelativeLayout) rootView, pinnedList, noDataView,
          titleBar, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
