/*
 * Wraps the mission_level_item_layout layout in an object holding its linear root, three text
 * views and a ProgressBar. inflate builds the tree and calls bind. bind finds the four children by
 * id in a fixed order and throws at the first missing one, naming it. Otherwise it returns a
 * binding with every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionLevelItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userExp;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final ProgressBar userLevelProgress;

  @NonNull
  public final TextView userNextLevel;

  /**
   * Three TextView parameters sit around the ProgressBar, so the compiler does not check their
   * order. The order is userExp, userLevel, then userNextLevel last.
   */
  public MissionLevelItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userExp, @NonNull TextView userLevel,
      @NonNull ProgressBar userLevelProgress, @NonNull TextView userNextLevel) {
    this.rootView = rootView;
    this.userExp = userExp;
    this.userLevel = userLevel;
    this.userLevelProgress = userLevelProgress;
    this.userNextLevel = userNextLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the layout root. Attaching
    // happens below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.mission_level_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each name is assigned before its lookup, so a break reports the view just searched for and
      // later views are never looked up.
      missingId = "userExp";
      TextView userExp = rootView.findViewById(R.id.user_exp);
      if (userExp == null) {
        break missingId;
      }

      missingId = "userLevel";
      TextView userLevel = rootView.findViewById(R.id.user_level);
      if (userLevel == null) {
        break missingId;
      }

      missingId = "userLevelProgress";
      ProgressBar userLevelProgress = rootView.findViewById(R.id.user_level_progress);
      if (userLevelProgress == null) {
        break missingId;
      }

      missingId = "userNextLevel";
      TextView userNextLevel = rootView.findViewById(R.id.user_next_level);
      if (userNextLevel == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new MissionLevelItemLayoutBinding((LinearLayout) rootView, userExp, userLevel,
          userLevelProgress, userNextLevel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
