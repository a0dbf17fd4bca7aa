/*
 * Binds the cloud browser screen: a ZYShadowLinearLayout root with a view pager, an empty-state
 * view, a tab layout, a title bar and a second ZYShadowLinearLayout container. Inflating or
 * binding a prepared tree both run through bind. bind checks the five children in a fixed order
 * and stops at the first missing one. The finished binding lets callers reach each child through a
 * field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudBrowserListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager viewPager;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Shares its class with the root but is a separate lookup under themell_skin_and_font, so it is
   * not the root view itself unless the root carries that id.
   */
  @NonNull
  public final ZYShadowLinearLayout skinContainer;

  public CloudBrowserListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager viewPager, @NonNull NoDataView noDataView, @NonNull TabLayout tabLayout,
      @NonNull ZYTitleBar titleBar, @NonNull ZYShadowLinearLayout skinContainer) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.noDataView = noDataView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.skinContainer = skinContainer;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the caller adds the root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_browser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBrowserListBinding bind(@NonNull View rootView) {
    String missingId;
    // Order is pager, empty view, tabs, title, skin container. The reported name is the first that
    // fails, for example "cartDownViewPager" when the pager is missing, even if later views are
    // missing too. Field names differ from the reported names, such as viewPager versus
    // cartDownViewPager.
    missingId: {
      missingId = "cartDownViewPager";
      ZYViewPager viewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTablayout";
      TabLayout tabLayout = rootView.findViewById(R.id.public_tablayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      ZYShadowLinearLayout skinContainer = rootView.findViewById(R.id.themell_skin_and_font);
      if (skinContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a ZYShadowLinearLayout
      // for the cast to succeed.
      return new CloudBrowserListBinding((ZYShadowLinearLayout) rootView, viewPager, noDataView,
          tabLayout, titleBar, skinContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
