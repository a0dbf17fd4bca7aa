/*
 * Builds a typed holder for the mission_reward_layout view tree: a FrameLayout root with a view
 * stub, a store recycler view and a swipe-refresh container. Both inflate overloads end in bind.
 * bind looks up each child by ID in a fixed order and constructs the holder only when all three
 * are found. Otherwise it throws, naming the first field whose view was absent.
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
import com.torbedor.read.R;

public final class MissionRewardLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the ViewStub object itself; after the stub is inflated it removes itself from its
   * parent, so this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final StoreVerRecycleView missionRecyclerView;

  @NonNull
  public final SlowSwipeRefresh missionSwipeRefreshLayout;

  public MissionRewardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub loadingErrorViewStub, @NonNull StoreVerRecycleView missionRecyclerView,
      @NonNull SlowSwipeRefresh missionSwipeRefreshLayout) {
    this.rootView = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionRecyclerView = missionRecyclerView;
    this.missionSwipeRefreshLayout = missionSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // inflated root, not the parent, is returned; a true attachToParent therefore needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.mission_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId, so a break lands on the throw with
    // that name; e.g. if the recycler view is absent the message ends in missionRecyclerView and
    // the swipe-refresh lookup never runs.
    missingId: {
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      missingId = "missionRecyclerView";
      StoreVerRecycleView missionRecyclerView = rootView.findViewById(R.id.mission_recycler_view);
      if (missionRecyclerView == null) {
        break missingId;
      }

      missingId = "missionSwipeRefreshLayout";
      SlowSwipeRefresh missionSwipeRefreshLayout =
          rootView.findViewById(R.id.mission_swipe_refresh_layout);
      if (missionSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given root is not a FrameLayout.
      return new MissionRewardLayoutBinding((FrameLayout) rootView, loadingErrorViewStub,
          missionRecyclerView, missionSwipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
