/*
 * Binds the fragment_asset_book_layout resource: a ZYShadowLinearLayout root with a TabLayout, a
 * ZYViewPager and a ZYTitleBar. inflate builds the tree, optionally adds it to a parent, and calls
 * bind. bind looks up the tab layout, then the pager, then the title. It returns a holder if all
 * three are found and otherwise throws NullPointerException naming the first one missing.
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

public final class FragmentAssetBookLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZYViewPager viewPager;

  /**
   * The parameters come in a different order from the field declarations (tab layout, pager,
   * title), and bind passes its arguments in this parameter order.
   */
  public FragmentAssetBookLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ZYViewPager viewPager,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root rather than the parent because attachToRoot is false. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_asset_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The names in the exception come from the layout IDs, not from the field names. A missing
      // asset_type_tab_layout is reported as assetTypeTabLayout, not as tabLayout.
      missingId = "assetTypeTabLayout";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.asset_type_tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "assetTypeViewPager";
      ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(R.id.asset_type_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The root cast fails unless the view passed
      // to bind is a ZYShadowLinearLayout.
      return new FragmentAssetBookLayoutBinding((ZYShadowLinearLayout) rootView, tabLayout,
          viewPager, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
