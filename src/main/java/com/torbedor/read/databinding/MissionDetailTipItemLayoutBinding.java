/*
 * Wraps the mission_detail_tip_item_layout layout in an object holding its linear root and one
 * text view. inflate creates the tree, optionally attaches it, and calls bind. bind finds the text
 * view by id and either builds the binding or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionDetailTipItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView missionDetailTipText;

  public MissionDetailTipItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView missionDetailTipText) {
    this.rootView = rootView;
    this.missionDetailTipText = missionDetailTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root for bind. Attaching, if asked, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_detail_tip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The error name follows the layout id, so a missing missionDetailTipText is reported as
      // missionDetailTipTv.
      missingId = "missionDetailTipTv";
      TextView missionDetailTipText = rootView.findViewById(R.id.mission_detail_tip_tv);
      if (missionDetailTipText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new MissionDetailTipItemLayoutBinding((LinearLayout) rootView, missionDetailTipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
