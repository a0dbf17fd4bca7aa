/*
 * Binds the store_homepage_page_layout tree into typed fields, four of which are ViewStubs for
 * content inflated later. bind looks up nine IDs in field order and stops at the first one
 * missing, throwing an exception that names it. Otherwise it casts the root to
 * ZYShadowBottomLinearLayout and passes every reference to the constructor. The inflate overloads
 * only create the tree from the resource and delegate to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreHomepagePageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  /**
   * One of four ViewStub fields, along with storeAuth, storeLoadingError and vsNoData; each keeps
   * the stub object, so the view a stub inflates is not reachable through these fields.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final StoreVerRecycleView homePageRecycleview;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ViewStub storeAuth;

  /**
   * Shares rootView's type, and findViewById also tests the view it is called on, so this can be
   * the same object as rootView when the root carries the store_homepage_root ID.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final ViewStub vsNoData;

  public StoreHomepagePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ViewStub commentBottomLayout, @NonNull FrameLayout contentRoot,
      @NonNull StoreVerRecycleView homePageRecycleview,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull ZYTitleBar homeTitle,
      @NonNull ViewStub storeAuth, @NonNull ZYShadowBottomLinearLayout storeHomepageRoot,
      @NonNull ViewStub storeLoadingError, @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.commentBottomLayout = commentBottomLayout;
    // Every field is final and set only here, so a binding never switches to another view tree; a
    // new tree needs a new bind call.
    this.contentRoot = contentRoot;
    this.homePageRecycleview = homePageRecycleview;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.storeAuth = storeAuth;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root; adding the root to parent happens in
    // the step below.
    View root = inflater.inflate(R.layout.store_homepage_page_layout, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      // The four ViewStub lookups succeed only before those stubs are inflated, because
      // ViewStub.inflate takes the stub out of its parent.
      id = R.id.comment_bottom_layout;
      ViewStub commentBottomLayout = rootView.findViewById(id);
      if (commentBottomLayout == null) {
        missingId = "commentBottomLayout";
        break missingId;
      }

      id = R.id.content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        missingId = "contentRoot";
        break missingId;
      }

      id = R.id.home_page_recycleview;
      StoreVerRecycleView homePageRecycleview = rootView.findViewById(id);
      if (homePageRecycleview == null) {
        missingId = "homePageRecycleview";
        break missingId;
      }

      id = R.id.home_pull_loading;
      SlowSwipeRefresh homePullLoading = rootView.findViewById(id);
      if (homePullLoading == null) {
        missingId = "homePullLoading";
        break missingId;
      }

      id = R.id.home_title;
      ZYTitleBar homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        missingId = "homeTitle";
        break missingId;
      }

      id = R.id.store_auth;
      ViewStub storeAuth = rootView.findViewById(id);
      if (storeAuth == null) {
        missingId = "storeAuth";
        break missingId;
      }

      id = R.id.store_homepage_root;
      ZYShadowBottomLinearLayout storeHomepageRoot = rootView.findViewById(id);
      if (storeHomepageRoot == null) {
        missingId = "storeHomepageRoot";
        break missingId;
      }

      // Uses the same ID name as the stub held by StoreHomepageLayoutBinding, but each bind
      // searches only under the root it is given.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      id = R.id.vs_no_data;
      ViewStub vsNoData = rootView.findViewById(id);
      if (vsNoData == null) {
        missingId = "vsNoData";
        break missingId;
      }

      // The root must be a ZYShadowBottomLinearLayout, or this cast throws ClassCastException
      // after all nine lookups have passed.
      return new StoreHomepagePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          commentBottomLayout, contentRoot, homePageRecycleview, homePullLoading, homeTitle,
          storeAuth, storeHomepageRoot, storeLoadingError, vsNoData);
    }
    // If, for example, only vs_no_data is absent, all eight earlier lookups pass and the message
    // ends in vsNoData.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
