/*
 * Wraps the mission_detail_progress_item_layout layout in an object holding its bottom-line linear
 * root and a single MissionProgressView. inflate creates the tree and hands the root to bind. bind
 * resolves that one child by id and either returns the binding or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.read.R;

public final class MissionDetailProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final MissionProgressView missionDetailProgress;

  public MissionDetailProgressItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull MissionProgressView missionDetailProgress) {
    this.rootView = rootView;
    this.missionDetailProgress = missionDetailProgress;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself and uses parent only
    // for layout params. attachToParent then adds the root by hand, which fails if parent is null.
    View root = inflater.inflate(R.layout.mission_detail_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one lookup, the block either reaches the return or breaks to a throw naming
    // missionDetailProgress.
    missingId: {
      missingId = "missionDetailProgress";
      MissionProgressView missionDetailProgress = rootView.findViewById(R.id.mission_detail_progress);
      if (missionDetailProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type.
      return new MissionDetailProgressItemLayoutBinding((BottomLineLinearLayout) rootView,
          missionDetailProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
