/*
 * Binds the banner_invitee_recharge_cash layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up eight required children
 * by ID and passes them, with the root, to the constructor; it can also be called directly on a
 * tree inflated elsewhere. The binding holds only final references. A missing child stops bind
 * with a NullPointerException naming it, and a child of the wrong type fails its cast with a
 * ClassCastException.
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

public final class BannerInviteeRechargeCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatImageView giftBoxImage;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final AppCompatTextView rewardIvouchersText;

  @NonNull
  public final AppCompatTextView rewardNumText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are matched by position, not by name. Three image views and four text views share a
   * type here, so swapping two of them in bind would still compile but bind the wrong views.
   */
  public BannerInviteeRechargeCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pageLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView giftBoxImage,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView rewardIvouchersText,
      @NonNull AppCompatTextView rewardNumText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.pageLayout = pageLayout;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.giftBoxImage = giftBoxImage;
    this.descText = descText;
    this.rewardIvouchersText = rewardIvouchersText;
    this.rewardNumText = rewardNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from a container, so whoever adds
    // it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Attaching is done by
    // addView below, and bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.banner_invitee_recharge_cash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Every failed lookup breaks out of this block, skipping the return and landing on the throw
    // below with the name last stored in missingId. Lookups run in a fixed order, so only the
    // first missing view is reported. For example, with pageLayout found but the avatar absent,
    // the message ends in ivInviterAvatar.
    missingId: {
      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout pageLayout = (ConstraintLayout) rootView.findViewById(
          R.id.cl_invitation_banner_order_insert_page);
      if (pageLayout == null) {
        break missingId;
      }

      missingId = "ivInviterAvatar";
      AppCompatImageView avatarImage = (AppCompatImageView) rootView.findViewById(
          R.id.iv_inviter_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      missingId = "ivRechargeClose";
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(
          R.id.iv_recharge_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "ivRechargeGiftBox";
      AppCompatImageView giftBoxImage = (AppCompatImageView) rootView.findViewById(
          R.id.iv_recharge_gift_box);
      if (giftBoxImage == null) {
        break missingId;
      }

      missingId = "tvRechargeDes";
      AppCompatTextView descText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_recharge_des);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardIVouchers";
      AppCompatTextView rewardIvouchersText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_recharge_reward_iVouchers);
      if (rewardIvouchersText == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardNum";
      AppCompatTextView rewardNumText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_recharge_reward_num);
      if (rewardNumText == null) {
        break missingId;
      }

      missingId = "tvRechargeTitle";
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_recharge_title);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new BannerInviteeRechargeCashBinding((ConstraintLayout) rootView, pageLayout,
          avatarImage, closeImage, giftBoxImage, descText, rewardIvouchersText, rewardNumText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
