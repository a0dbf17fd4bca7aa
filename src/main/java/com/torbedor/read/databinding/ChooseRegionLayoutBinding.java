/*
 * Binds the region picker: a ZYShadowLinearLayout root holding a ListView of regions and a title
 * bar. Both inflate paths end in bind, which checks the list first and the title bar second.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ChooseRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ListView regionList;

  /**
   * Stored as topBar but looked up under top_view, so a missing title bar is reported as topView.
   */
  @NonNull
  public final ZYTitleBar topBar;

  public ChooseRegionLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ListView regionList, @NonNull ZYTitleBar topBar) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params; addView runs
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRegionLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup so the exception message names the first absent view. If
    // region_list is missing, the top view is never looked up.
    missingId: {
      missingId = "regionList";
      ListView regionList = rootView.findViewById(R.id.region_list);
      if (regionList == null) {
        break missingId;
      }

      missingId = "topView";
      ZYTitleBar topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the root to be a ZYShadowLinearLayout.
      return new ChooseRegionLayoutBinding((ZYShadowLinearLayout) rootView, regionList, topView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
