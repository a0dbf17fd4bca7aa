/*
 * Binds the views of the welfare_home_layout resource to typed fields, including a tab strip, a
 * pager, a progress group and an error stub. The inflate overloads produce the tree and pass its
 * root to bind. bind looks up seven children by ID one after another and builds the binding only
 * if every lookup returns a view. The first failed lookup ends the search and is reported by name
 * in a NullPointerException; the finished binding holds final references into that tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class WelfareHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ZYViewPager homeViewpager;

  /**
   * The stub stays referenced here even after it is inflated and leaves the hierarchy.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  /**
   * A LinearLayout found by ID inside the tree. It is separate from rootView, whose FrameLayout
   * type comes from casting the root in bind.
   */
  @NonNull
  public final LinearLayout pageRootView;

  public WelfareHomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYTitleBar homeTitle, @NonNull ZYViewPager homeViewpager,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialProgressBar mdProgress,
      @NonNull LinearLayout pageRootView) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeTitle = homeTitle;
    this.homeViewpager = homeViewpager;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attach, so the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is done separately below.
    // Requesting an attach without a parent throws at addView.
    View root = inflater.inflate(R.layout.welfare_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareHomeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // Example: if the layout has no home_tab view, the home_loading_progress lookup succeeds, the
    // next one returns null, and the message ends with homeTab.
    missingId: {
      id = R.id.home_loading_progress;
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.home_tab;
      missingId = "homeTab";
      TabLayout homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_title;
      missingId = "homeTitle";
      ZYTitleBar homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      missingId = "homeViewpager";
      ZYViewPager homeViewpager = rootView.findViewById(id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.page_root_view;
      missingId = "pageRootView";
      LinearLayout pageRootView = rootView.findViewById(id);
      if (pageRootView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new WelfareHomeLayoutBinding((FrameLayout) rootView, homeLoadingProgress, homeTab,
          homeTitle, homeViewpager, loadingErrorViewStub, mdProgress, pageRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
