/*
 * Binds the task_item_layout layout, a LinearLayout root with eight required children: two image
 * views, a nested LinearLayout and five text views. inflate loads the layout, optionally attaches
 * it to a parent, and calls bind. bind looks each view up by id in field order and fills the
 * holder's final fields only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrayBottom;

  @NonNull
  public final LinearLayout signinedLayout;

  @NonNull
  public final TextView taskItemReward;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView claim;

  @NonNull
  public final TextView doneProgress;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final TextView vouchers;

  public TaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrayBottom,
      @NonNull LinearLayout signinedLayout, @NonNull TextView taskItemReward,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView claim, @NonNull TextView doneProgress,
      @NonNull TextView taskDesc, @NonNull TextView vouchers) {
    this.rootView = rootView;
    this.ivArrayBottom = ivArrayBottom;
    this.signinedLayout = signinedLayout;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.claim = claim;
    this.doneProgress = doneProgress;
    this.taskDesc = taskDesc;
    this.vouchers = vouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "ivArrayBottom";
      ImageView ivArrayBottom = (ImageView) rootView.findViewById(R.id.iv_array_bottom);
      if (ivArrayBottom == null) {
        break missingId;
      }

      // The message uses layoutSigninedItem, the id's name, not the field name signinedLayout.
      missingId = "layoutSigninedItem";
      LinearLayout signinedLayout = (LinearLayout) rootView.findViewById(R.id.layout_signined_item);
      if (signinedLayout == null) {
        break missingId;
      }

      missingId = "taskItemReward";
      TextView taskItemReward = (TextView) rootView.findViewById(R.id.task_item_reward);
      if (taskItemReward == null) {
        break missingId;
      }

      missingId = "taskItemRewardPic";
      ImageView taskItemRewardPic = (ImageView) rootView.findViewById(R.id.task_item_reward_pic);
      if (taskItemRewardPic == null) {
        break missingId;
      }

      // The message is tvClaim, following the id tv_claim rather than the field name claim.
      missingId = "tvClaim";
      // This id comes from com.torbedor.read.storyroom.R, so that package's layout ids must
      // resolve here.
      TextView claim = (TextView) rootView.findViewById(R.id.tv_claim);
      if (claim == null) {
        break missingId;
      }

      missingId = "tvDoneProgress";
      TextView doneProgress = (TextView) rootView.findViewById(R.id.tv_done_progress);
      if (doneProgress == null) {
        break missingId;
      }

      missingId = "tvTaskDesc";
      TextView taskDesc = (TextView) rootView.findViewById(R.id.tv_task_desc);
      if (taskDesc == null) {
        break missingId;
      }

      // The field is vouchers, but a failure reports tvTaskVouchers after the id.
      missingId = "tvTaskVouchers";
      TextView vouchers = (TextView) rootView.findViewById(R.id.tv_task_vouchers);
      if (vouchers == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException.
      return new TaskItemLayoutBinding((LinearLayout) rootView, ivArrayBottom, signinedLayout,
          taskItemReward, taskItemRewardPic, claim, doneProgress, taskDesc, vouchers);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
