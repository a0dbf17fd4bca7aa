/*
 * Gives typed access to the seven child views of banner_invitee_order_insert_cash, rooted at a
 * ConstraintLayout. It looks up several of the same ID names as BannerInviteeOrderInsertBinding,
 * adds iv_inviter_avatar and tv_order_recharge_des, and has no tv_order_charge_get_up lookup.
 * Either inflate overload inflates the layout and calls bind, which checks each ID in order and
 * returns a holder or throws for the first one not found.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * The public constructor skips all lookups, so only holders made by bind guarantee that every
 * referenced view was found under the root.
 */
@SuppressWarnings("unused")
public final class BannerInviteeOrderInsertCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  /**
   * The view under iv_inviter_avatar must be an AppCompatImageView or a subclass, because the
   * result of findViewById is cast to this type when bind assigns it.
   */
  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  @NonNull
  public final AppCompatTextView tvOrderRechargeDes;

  /**
   * The parameter order matches the argument order used in bind. Since several parameters share a
   * type, reordering one side without the other would swap views without any compile error.
   */
  public BannerInviteeOrderInsertCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle,
      @NonNull AppCompatTextView tvOrderRechargeDes) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
    this.tvOrderRechargeDes = tvOrderRechargeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached, and the caller places
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which bind casts to
    // ConstraintLayout; passing true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert_cash, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent here throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run top to bottom, and the first null jumps out of the block and skips the rest, so
    // a layout missing several IDs reports only the earliest in this order.
    missingId: {
      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(R.id.cl_invitation_banner_order_insert_page);
      if (clInvitationBannerOrderInsertPage == null) {
        break missingId;
      }

      missingId = "ivInviterAvatar";
      AppCompatImageView ivInviterAvatar = rootView.findViewById(R.id.iv_inviter_avatar);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      missingId = "ivOrderChargeGiftBox";
      AppCompatImageView ivOrderChargeGiftBox = rootView.findViewById(R.id.iv_order_charge_gift_box);
      if (ivOrderChargeGiftBox == null) {
        break missingId;
      }

      missingId = "tvOrderChargeRewardIVouchers";
      AppCompatTextView tvOrderChargeRewardIVouchers = rootView.findViewById(R.id.tv_order_charge_reward_iVouchers);
      if (tvOrderChargeRewardIVouchers == null) {
        break missingId;
      }

      missingId = "tvOrderChargeRewardNum";
      AppCompatTextView tvOrderChargeRewardNum = rootView.findViewById(R.id.tv_order_charge_reward_num);
      if (tvOrderChargeRewardNum == null) {
        break missingId;
      }

      missingId = "tvOrderChargeTitle";
      AppCompatTextView tvOrderChargeTitle = rootView.findViewById(R.id.tv_order_charge_title);
      if (tvOrderChargeTitle == null) {
        break missingId;
      }

      missingId = "tvOrderRechargeDes";
      AppCompatTextView tvOrderRechargeDes = rootView.findViewById(R.id.tv_order_recharge_des);
      if (tvOrderRechargeDes == null) {
        break missingId;
      }

      // Returned only after all seven lookups found views; the root cast happens here.
      return new BannerInviteeOrderInsertCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivOrderChargeGiftBox,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle,
          tvOrderRechargeDes);
    }
    // For example, if iv_inviter_avatar is absent, the container lookup succeeds, missingId
    // becomes "ivInviterAvatar", that lookup returns null, and the message reads "Missing required
    // view with ID: ivInviterAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
