/*
 * Binds the views of readtime_progress_layout, whose top-level view is a ConstraintLayout, into
 * final typed fields. inflate builds a standalone root and attaches it to a parent only on
 * request, then passes that root to bind. bind resolves each id in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

public final class ReadtimeProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, letting getRoot return the layout
   * class directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countDownTimeEndA;

  @NonNull
  public final AppCompatTextView countDownTimeStartA;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressViewV2 readTimeProgress;

  @NonNull
  public final Space readTimeSpace;

  public ReadtimeProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countDownTimeEndA, @NonNull AppCompatTextView countDownTimeStartA,
      @NonNull AppCompatImageView iconImage, @NonNull ProgressViewV2 readTimeProgress,
      @NonNull Space readTimeSpace) {
    this.rootView = rootView;
    this.countDownTimeEndA = countDownTimeEndA;
    this.countDownTimeStartA = countDownTimeStartA;
    this.iconImage = iconImage;
    this.readTimeProgress = readTimeProgress;
    this.readTimeSpace = readTimeSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and root stays the
    // inflated view; attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.readtime_progress_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "countDownTimeEndA";
      AppCompatTextView countDownTimeEndA = rootView.findViewById(R.id.count_down_time_end_a);
      if (countDownTimeEndA == null) {
        break missingId;
      }

      missingId = "countDownTimeStartA";
      AppCompatTextView countDownTimeStartA = rootView.findViewById(R.id.count_down_time_start_a);
      if (countDownTimeStartA == null) {
        break missingId;
      }

      missingId = "icon";
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "readTimeProgress";
      ProgressViewV2 readTimeProgress = rootView.findViewById(R.id.read_time_progress);
      if (readTimeProgress == null) {
        break missingId;
      }

      missingId = "readTimeSpaceId";
      Space readTimeSpace = rootView.findViewById(R.id.read_time_space_id);
      if (readTimeSpace == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-id error.
      return new ReadtimeProgressLayoutBinding((ConstraintLayout) rootView, countDownTimeEndA,
          countDownTimeStartA, iconImage, readTimeProgress, readTimeSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
