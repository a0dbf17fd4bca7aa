/*
 * Wraps the coupon page layout, a FrameLayout root that holds a RecyclerView and a NoDataView.
 * bind is reached from either inflate method. It finds both children by id and builds the holder,
 * or throws an exception naming the first child it could not find. Both children are required, so
 * the layout must contain each of them.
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

public final class CouponPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field is typed NoDataView, so the generic findViewById result is cast on assignment. The
   * view with id no_data_view must therefore be a NoDataView or a subclass.
   */
  @NonNull
  public final NoDataView noDataView;

  public CouponPageLayoutBinding(@NonNull FrameLayout rootView,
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
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks coupon_recycler_view before no_data_view, so a layout missing both reports
   * "couponRecyclerView". A root that is not a FrameLayout passes both lookups and then fails at
   * the cast.
   */
  @NonNull
  public static CouponPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "couponRecyclerView";
      // This id comes from com.torbedor.read.storyroom.R.Id, while no_data_view comes from
      // R.ViewIds.
      RecyclerView recyclerView =
          rootView.findViewById(R.id.coupon_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      return new CouponPageLayoutBinding((FrameLayout) rootView, recyclerView, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
