/*
 * Wraps the mission_detail_grid_item_layout layout in an object holding its linear root, six text
 * views and one image. inflate creates the tree, optionally attaches it to parent, and calls bind.
 * bind resolves all seven children in the declared order and builds the binding only when every
 * one was found. The first missing id aborts with an exception naming it.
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

public final class MissionDetailGridItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rewardIconText;

  @NonNull
  public final TextView missionDetailValue;

  @NonNull
  public final TextView rewardGirdGetText;

  @NonNull
  public final TextView rewardGirdGiftOne;

  @NonNull
  public final TextView rewardGirdGiftThree;

  @NonNull
  public final TextView rewardGirdGiftTwo;

  @NonNull
  public final ImageView rewardGirdGotIcon;

  /**
   * Five consecutive parameters are TextView, so the compiler cannot catch a reordering. Callers
   * must pass them in exactly this order, with the gift three view before the gift two view.
   */
  public MissionDetailGridItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rewardIconText, @NonNull TextView missionDetailValue,
      @NonNull TextView rewardGirdGetText, @NonNull TextView rewardGirdGiftOne,
      @NonNull TextView rewardGirdGiftThree, @NonNull TextView rewardGirdGiftTwo,
      @NonNull ImageView rewardGirdGotIcon) {
    this.rootView = rootView;
    this.rewardIconText = rewardIconText;
    this.missionDetailValue = missionDetailValue;
    this.rewardGirdGetText = rewardGirdGetText;
    this.rewardGirdGiftOne = rewardGirdGiftOne;
    this.rewardGirdGiftThree = rewardGirdGiftThree;
    this.rewardGirdGiftTwo = rewardGirdGiftTwo;
    this.rewardGirdGotIcon = rewardGirdGotIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind needs, rather than
    // parent. Attaching, if asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_detail_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns the chain of lookups into early exits. Any break skips the return
    // and falls through to the throw carrying the last assigned name.
    missingId: {
      missingId = "missionDetailRewardIconText";
      TextView rewardIconText = rootView.findViewById(R.id.mission_detail_reward_icon_text);
      if (rewardIconText == null) {
        break missingId;
      }

      // Error names track the layout ids. For example, a missing missionDetailValue is reported as
      // mssionDetailValue, and a missing rewardGirdGetText as rewardGirdGetTv.
      missingId = "mssionDetailValue";
      TextView missionDetailValue = rootView.findViewById(R.id.mssion_detail_value);
      if (missionDetailValue == null) {
        break missingId;
      }

      missingId = "rewardGirdGetTv";
      TextView rewardGirdGetText = rootView.findViewById(R.id.reward_gird_get_tv);
      if (rewardGirdGetText == null) {
        break missingId;
      }

      missingId = "rewardGirdGiftOne";
      TextView rewardGirdGiftOne = rootView.findViewById(R.id.reward_gird_gift_one);
      if (rewardGirdGiftOne == null) {
        break missingId;
      }

      missingId = "rewardGirdGiftThree";
      TextView rewardGirdGiftThree = rootView.findViewById(R.id.reward_gird_gift_three);
      if (rewardGirdGiftThree == null) {
        break missingId;
      }

      missingId = "rewardGirdGiftTwo";
      TextView rewardGirdGiftTwo = rootView.findViewById(R.id.reward_gird_gift_two);
      if (rewardGirdGiftTwo == null) {
        break missingId;
      }

      missingId = "rewardGirdGotIcon";
      ImageView rewardGirdGotIcon = rootView.findViewById(R.id.reward_gird_got_icon);
      if (rewardGirdGotIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above. The root
      // cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MissionDetailGridItemLayoutBinding((LinearLayout) rootView, rewardIconText,
          missionDetailValue, rewardGirdGetText, rewardGirdGiftOne, rewardGirdGiftThree,
          rewardGirdGiftTwo, rewardGirdGotIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
