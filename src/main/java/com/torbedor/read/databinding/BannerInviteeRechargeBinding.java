/*
 * Wraps the banner_invitee_recharge layout, rooted at a ConstraintLayout, in a holder with eight
 * typed child-view fields. Calls flow from inflate, which creates the view tree and optionally
 * adds it to a parent, into bind, which finds each child by ID in a fixed sequence. bind returns a
 * holder only when all eight are present; otherwise it throws a NullPointerException naming the
 * first missing field. The holder keeps no state beyond these references.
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
 * Fields are final and set once, so one holder stays tied to one inflated view tree; a new tree
 * needs a new bind call.
 */
@SuppressWarnings("unused")
public final class BannerInviteeRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  /**
   * bind casts the found view to this type, so the view under iv_recharge_close must be an
   * AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeGetUp;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  public BannerInviteeRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerRechargePage,
      @NonNull AppCompatImageView ivRechargeClose, @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvRechargeContent, @NonNull AppCompatTextView tvRechargeGetUp,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeGetUp = tvRechargeGetUp;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned holder's root is detached and has no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params. Attachment is left to the addView branch
    // so that the inflater returns the layout root for bind.
    View root = inflater.inflate(R.layout.banner_invitee_recharge, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent. The root is added
      // before bind, which does not change the lookups because they search only the root's
      // subtree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeBinding bind(@NonNull View rootView) {
    String missingId;
    // Acts as a single exit for all failed lookups: each null result breaks here and control falls
    // through to the throw, while success returns from inside.
    missingId: {
      missingId = "clInvitationBannerRechargePage";
      ConstraintLayout clInvitationBannerRechargePage = rootView.findViewById(R.id.cl_invitation_banner_recharge_page);
      if (clInvitationBannerRechargePage == null) {
        break missingId;
      }

      missingId = "ivRechargeClose";
      AppCompatImageView ivRechargeClose = rootView.findViewById(R.id.iv_recharge_close);
      if (ivRechargeClose == null) {
        break missingId;
      }

      missingId = "ivRechargeGiftBox";
      AppCompatImageView ivRechargeGiftBox = rootView.findViewById(R.id.iv_recharge_gift_box);
      if (ivRechargeGiftBox == null) {
        break missingId;
      }

      missingId = "tvRechargeContent";
      AppCompatTextView tvRechargeContent = rootView.findViewById(R.id.tv_recharge_content);
      if (tvRechargeContent == null) {
        break missingId;
      }

      missingId = "tvRechargeGetUp";
      AppCompatTextView tvRechargeGetUp = rootView.findViewById(R.id.tv_recharge_get_up);
      if (tvRechargeGetUp == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardIVouchers";
      AppCompatTextView tvRechargeRewardIVouchers = rootView.findViewById(R.id.tv_recharge_reward_iVouchers);
      if (tvRechargeRewardIVouchers == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardNum";
      AppCompatTextView tvRechargeRewardNum = rootView.findViewById(R.id.tv_recharge_reward_num);
      if (tvRechargeRewardNum == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all eight IDs resolved to views of the
      // expected types.
      missingId = "tvRechargeTitle";
      AppCompatTextView tvRechargeTitle = rootView.findViewById(R.id.tv_recharge_title);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // Casts the incoming view to ConstraintLayout; a root of another type fails here with
      // ClassCastException even when all child lookups succeeded.
      return new BannerInviteeRechargeBinding((ConstraintLayout) rootView,
          clInvitationBannerRechargePage, ivRechargeClose, ivRechargeGiftBox, tvRechargeContent,
          tvRechargeGetUp, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // For example, if only tv_recharge_content is absent, the first three lookups pass, missingId
    // is set to "tvRechargeContent", the null result breaks out, and the message ends with
    // "tvRechargeContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
