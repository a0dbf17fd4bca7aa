/*
 * Wraps the mission_detail_layout layout in an object holding its shadow linear root, a ViewStub,
 * a RecyclerView, a SwipeRefreshLayout and a title bar. inflate builds the tree and passes its
 * root to bind. bind finds the four children by id in order and fails with the name of the first
 * absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class MissionDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * A ViewStub replaces itself in the tree when it is inflated. After that, this reference no
   * longer sits in the layout, and a second inflate call on it throws.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final RecyclerView missionDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout missionDetailSwipeRefreshLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public MissionDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ViewStub loadingErrorViewStub, @NonNull RecyclerView missionDetailRecyclerView,
      @NonNull SwipeRefreshLayout missionDetailSwipeRefreshLayout, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionDetailRecyclerView = missionDetailRecyclerView;
    this.missionDetailSwipeRefreshLayout = missionDetailSwipeRefreshLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below by hand, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mission_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // bind must run before the stub is inflated. After inflation the stub is no longer in the
      // tree, so findViewById returns null and this lookup breaks out to the throw.
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      missingId = "missionDetailRecyclerView";
      RecyclerView missionDetailRecyclerView = rootView.findViewById(R.id.mission_detail_recycler_view);
      if (missionDetailRecyclerView == null) {
        break missingId;
      }

      missingId = "missionDetailSwipeRefreshLayout";
      SwipeRefreshLayout missionDetailSwipeRefreshLayout = rootView.findViewById(R.id.mission_detail_swipe_refresh_layout);
      if (missionDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a ZYShadowLinearLayout.
      return new MissionDetailLayoutBinding((ZYShadowLinearLayout) rootView, loadingErrorViewStub,
          missionDetailRecyclerView, missionDetailSwipeRefreshLayout, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
