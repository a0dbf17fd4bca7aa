/*
 * Collects the views of store_tab_sort_layout: a shadowed LinearLayout root holding a title bar, a
 * vertical recycler list, and a tip bar with a close icon. inflate builds the tree and passes its
 * root to bind. bind finds the four children in order and stops at the first one absent. Otherwise
 * it returns an instance whose final fields point at them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreTabSortLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final StoreVerRecycleView tabListRecycleView;

  @NonNull
  public final RelativeLayout tabTip;

  @NonNull
  public final ImageView tipClose;

  public StoreTabSortLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar titleBar, @NonNull StoreVerRecycleView tabListRecycleView,
      @NonNull RelativeLayout tabTip, @NonNull ImageView tipClose) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabListRecycleView = tabListRecycleView;
    this.tabTip = tabTip;
    this.tipClose = tipClose;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.store_tab_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTabSortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      // The reported names follow the layout IDs, not the field names: a missing R.id.public_title
      // yields "publicTitle", though the field is titleBar.
      missingId = "publicTitle";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "storeTabListRecycleview";
      StoreVerRecycleView tabListRecycleView =
          (StoreVerRecycleView) rootView.findViewById(R.id.store_tab_list_recycleview);
      if (tabListRecycleView == null) {
        break missingId;
      }

      missingId = "storeTabTip";
      // The lookups run in declaration order, so if both the tip bar and its close icon are
      // absent, only "storeTabTip" is reported.
      RelativeLayout tabTip = (RelativeLayout) rootView.findViewById(R.id.store_tab_tip);
      if (tabTip == null) {
        break missingId;
      }

      missingId = "storeTipClose";
      ImageView tipClose = (ImageView) rootView.findViewById(R.id.store_tip_close);
      if (tipClose == null) {
        break missingId;
      }

      // The root must be a ZYShadowLinearLayout, or this cast throws.
      return new StoreTabSortLayoutBinding((ZYShadowLinearLayout) rootView, titleBar,
          tabListRecycleView, tabTip, tipClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
