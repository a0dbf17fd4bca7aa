/*
 * Binds the store_story_page_layout resource, whose root is a ZYShadowBottomLinearLayout, to a
 * title bar, a refresh container, a vertical list, a second ZYShadowBottomLinearLayout and a
 * ViewStub. inflate builds the tree and passes its root to bind. bind finds the five children by
 * ID in field order and throws on the first missing one. No state exists beyond the stored
 * references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreStoryPageLayoutBinding implements ViewBinding {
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
   * findViewById also checks rootView itself, so this field is the root view whenever the root
   * carries the store_homepage_root ID.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  /**
   * This field holds the ViewStub itself. Once the stub is inflated it removes itself from the
   * hierarchy, and this field keeps pointing at the detached stub, not at the view that replaced
   * it.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  /**
   * Stores the references as given, with no checks; only bind verifies that each one was found.
   */
  public StoreStoryPageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull StoreVerRecycleView homePageRecycleview, @NonNull SlowSwipeRefresh homePullLoading,
      @NonNull ZYTitleBar homeTitle, @NonNull ZYShadowBottomLinearLayout storeHomepageRoot,
      @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.homePageRecycleview = homePageRecycleview;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root, which bind
    // casts. Attaching is done separately by addView, after the layout params from parent have
    // been applied.
    View root = inflater.inflate(R.layout.store_story_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStoryPageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookup order is list, refresh container, title, inner root, stub. For example, if home_title
    // is absent, the first two lookups succeed and the exception message ends in "homeTitle".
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

      // The cast throws ClassCastException if the root is not a ZYShadowBottomLinearLayout.
      return new StoreStoryPageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          homePageRecycleview, homePullLoading, homeTitle, storeHomepageRoot, storeLoadingError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
