/*
 * Binds the store_story_single_page_layout resource, whose root is a ZYShadowBottomLinearLayout,
 * to a title bar, a refresh container, a vertical list, a CoordinatorLayout, a
 * FloatingActionButton, an inner ZYShadowBottomLinearLayout and a ViewStub. inflate builds the
 * tree and hands its root to bind. bind finds the seven children by ID in field order and throws,
 * naming the first field not found. The binding holds only these references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreStorySinglePageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  /**
   * 首页内容
   */
  @NonNull
  public final StoreVerRecycleView homePageRecycleview;

  /**
   * 下拉刷新控件
   */
  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  /**
   * 标题 id
   */
  @NonNull
  public final ZYTitleBar homeTitle;

  /**
   * Despite its name, this is a view looked up by ID, not the binding's root. Code that needs the
   * layout's outermost view must use getRoot.
   */
  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final FloatingActionButton storeChatWriteFab;

  /**
   * findViewById also matches rootView itself, so this field is the root view whenever the root
   * carries the store_homepage_root ID.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  /**
   * The field keeps the ViewStub object. After the stub is inflated it leaves the hierarchy, so
   * the inflated content must be taken from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  /**
   * Copies the references without any null check; a binding that did not come from bind may hold
   * nulls despite the annotations.
   */
  public StoreStorySinglePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull StoreVerRecycleView homePageRecycleview, @NonNull SlowSwipeRefresh homePullLoading,
      @NonNull ZYTitleBar homeTitle, @NonNull CoordinatorLayout pageRootView,
      @NonNull FloatingActionButton storeChatWriteFab,
      @NonNull ZYShadowBottomLinearLayout storeHomepageRoot, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.homePageRecycleview = homePageRecycleview;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.pageRootView = pageRootView;
    this.storeChatWriteFab = storeChatWriteFab;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added, so the returned view is the layout's root and
    // not parent. A given parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.store_story_single_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups run in the order of the field declarations. Each null breaks to the throw with
    // missingId naming that field. For example, a layout without store_chat_write_fab passes the
    // first four lookups and fails with "Missing required view with ID: storeChatWriteFab".
    missingId: {
      missingId = "homePageRecycleview";
      StoreVerRecycleView homePageRecycleview = rootView.findViewById(R.id.home_page_recycleview);
      if (homePageRecycleview == null) {
        break missingId;
      }

      missingId = "homePullLoading";
      SlowSwipeRefresh homePullLoading = rootView.findViewById(R.id.home_pull_loading);
      if (homePullLoading == null) {
        break missingId;
      }

      missingId = "homeTitle";
      ZYTitleBar homeTitle = rootView.findViewById(R.id.home_title);
      if (homeTitle == null) {
        break missingId;
      }

      missingId = "pageRootView";
      CoordinatorLayout pageRootView = rootView.findViewById(R.id.page_root_view);
      if (pageRootView == null) {
        break missingId;
      }

      missingId = "storeChatWriteFab";
      FloatingActionButton storeChatWriteFab = rootView.findViewById(R.id.store_chat_write_fab);
      if (storeChatWriteFab == null) {
        break missingId;
      }

      missingId = "storeHomepageRoot";
      ZYShadowBottomLinearLayout storeHomepageRoot = rootView.findViewById(R.id.store_homepage_root);
      if (storeHomepageRoot == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ZYShadowBottomLinearLayout, even
      // after all seven lookups have passed.
      return new StoreStorySinglePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          homePageRecycleview, homePullLoading, homeTitle, pageRootView, storeChatWriteFab,
          storeHomepageRoot, storeLoadingError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
