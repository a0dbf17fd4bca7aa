/*
 * Binds the mission_task_item_layout row, whose root is a BottomLineLinearLayout holding two text
 * views and a DotLabelTextView. The two inflate overloads inflate the layout, optionally attach
 * it, and hand the root to bind. bind resolves the three children in order and either returns a
 * complete holder or throws naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

public final class MissionTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final DotLabelTextView taskStatus;

  public MissionTaskItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView taskName, @NonNull TextView taskReward,
      @NonNull DotLabelTextView taskStatus) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the value given to bind is always
    // the row's own root, even when a parent is supplied.
    View root = inflater.inflate(R.layout.mission_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The order taskName, taskReward, taskStatus decides which name is reported. If both
    // taskReward and taskStatus are absent, only taskReward appears in the exception, because the
    // block exits at the first null.
    missingId: {
      missingId = "taskName";
      TextView taskName = rootView.findViewById(R.id.task_name);
      if (taskName == null) {
        break missingId;
      }

      missingId = "taskReward";
      TextView taskReward = rootView.findViewById(R.id.task_reward);
      if (taskReward == null) {
        break missingId;
      }

      missingId = "taskStatus";
      DotLabelTextView taskStatus = rootView.findViewById(R.id.task_status);
      if (taskStatus == null) {
        break missingId;
      }

      // The holder is created only after every lookup succeeded, so its fields are never null; a
      // root of another type raises ClassCastException here.
      return new MissionTaskItemLayoutBinding((BottomLineLinearLayout) rootView, taskName,
          taskReward, taskStatus);
    }
    // The message carries the camel-case field name, such as taskStatus, not the layout ID
    // task_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
