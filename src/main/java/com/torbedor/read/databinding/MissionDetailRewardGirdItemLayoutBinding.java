/*
 * Wraps the mission_detail_reward_gird_item_layout layout in an object holding its linear root and
 * a LimitGridView. Both inflate overloads build the tree and delegate to bind. bind finds the grid
 * by id and throws if it is absent, so the field is never null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class MissionDetailRewardGirdItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitGridView missionDetailRewardGirdView;

  public MissionDetailRewardGirdItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView missionDetailRewardGirdView) {
    this.rootView = rootView;
    this.missionDetailRewardGirdView = missionDetailRewardGirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When requested, the root is added to it afterwards,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mission_detail_reward_gird_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "missionDetailRewardGirdView";
      LimitGridView missionDetailRewardGirdView = rootView.findViewById(R.id.mission_detail_reward_gird_view);
      if (missionDetailRewardGirdView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type makes this cast throw ClassCastException
      // rather than the missing-view error.
      return new MissionDetailRewardGirdItemLayoutBinding((LinearLayout) rootView,
          missionDetailRewardGirdView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
