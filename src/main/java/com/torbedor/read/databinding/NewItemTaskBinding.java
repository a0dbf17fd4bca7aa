/*
 * Holds typed references to the root LinearLayout and nine child views of the new_item_task
 * layout, so callers reach them without their own id lookups. A binding comes either from inflate,
 * which creates the view tree and passes its root to bind, or from bind on an existing root. bind
 * looks up each child by id in a fixed order and builds the binding only when all nine are found;
 * otherwise it throws, naming the first one that is absent. All fields are final, so a binding
 * stays tied to the single view tree it was built from.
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

public final class NewItemTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields, it is the view passed to bind rather than a view
   * found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout layoutSigninedItem;

  @NonNull
  public final TextView taskItemReward;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoneProgress;

  @NonNull
  public final TextView tvIvouchers;

  @NonNull
  public final TextView tvTitle;

  public NewItemTaskBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull LinearLayout layoutSigninedItem, @NonNull TextView taskItemReward,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView tvClaim, @NonNull TextView tvDesc,
      @NonNull TextView tvDoneProgress, @NonNull TextView tvIvouchers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvDoneProgress = tvDoneProgress;
    this.tvIvouchers = tvIvouchers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the layout's root, so
    // attaching is done by addView instead and bind gets the layout's own root.
    View root = inflater.inflate(R.layout.new_item_task, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first child view that is not found, naming it in the exception.
    String missingId;
    missing: {
      // missingId is set before each lookup; for example, if tv_claim is absent, the message names
      // tvClaim, and tvDesc and the later ids are never queried.
      missingId = "divider2";
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        break missing;
      }

      missingId = "layoutSigninedItem";
      LinearLayout layoutSigninedItem = rootView.findViewById(R.id.layout_signined_item);
      if (layoutSigninedItem == null) {
        break missing;
      }

      missingId = "taskItemReward";
      TextView taskItemReward = rootView.findViewById(R.id.task_item_reward);
      if (taskItemReward == null) {
        break missing;
      }

      missingId = "taskItemRewardPic";
      ImageView taskItemRewardPic = rootView.findViewById(R.id.task_item_reward_pic);
      if (taskItemRewardPic == null) {
        break missing;
      }

      missingId = "tvClaim";
      TextView tvClaim = rootView.findViewById(R.id.tv_claim);
      if (tvClaim == null) {
        break missing;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missing;
      }

      missingId = "tvDoneProgress";
      TextView tvDoneProgress = rootView.findViewById(R.id.tv_done_progress);
      if (tvDoneProgress == null) {
        break missing;
      }

      missingId = "tvIvouchers";
      TextView tvIvouchers = rootView.findViewById(R.id.tv_ivouchers);
      if (tvIvouchers == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new NewItemTaskBinding((LinearLayout) rootView, divider2, layoutSigninedItem,
          taskItemReward, taskItemRewardPic, tvClaim, tvDesc, tvDoneProgress, tvIvouchers, tvTitle);
    }
    // Reached only through a break, so a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
