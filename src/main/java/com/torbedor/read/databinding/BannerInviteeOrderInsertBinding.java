/*
 * Binds the banner_invitee_order_insert layout, whose root is a ConstraintLayout, to six typed
 * child-view fields. inflate creates the view tree and delegates to bind. bind resolves the
 * children by ID one after another and returns a holder only when all six exist; otherwise it
 * throws a NullPointerException naming the first missing field.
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

@SuppressWarnings("unused")
public final class BannerInviteeOrderInsertBinding implements ViewBinding {
  /**
   * The field type matches the return type of getRoot. bind casts the incoming view to
   * ConstraintLayout, so a different top element fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout looked up by its own ID. It is the same object as the root only if
   * the root itself carries this ID, because findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeGetUp;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  public BannerInviteeOrderInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeGetUp,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeGetUp = tvOrderChargeGetUp;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root rather than the
    // parent, which is the view bind needs; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so when a break happens it names exactly the view
    // whose lookup returned null.
    missingId: {
      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(R.id.cl_invitation_banner_order_insert_page);
      if (clInvitationBannerOrderInsertPage == null) {
        break missingId;
      }

      missingId = "ivOrderChargeGiftBox";
      AppCompatImageView ivOrderChargeGiftBox = rootView.findViewById(R.id.iv_order_charge_gift_box);
      if (ivOrderChargeGiftBox == null) {
        break missingId;
      }

      missingId = "tvOrderChargeGetUp";
      AppCompatTextView tvOrderChargeGetUp = rootView.findViewById(R.id.tv_order_charge_get_up);
      if (tvOrderChargeGetUp == null) {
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

      // Built only when all six lookups succeeded; the constructor stores the references
      // unchanged.
      return new BannerInviteeOrderInsertBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivOrderChargeGiftBox, tvOrderChargeGetUp,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle);
    }
    // For example, with every view present except iv_order_charge_gift_box, the first lookup
    // passes, the second sets missingId to "ivOrderChargeGiftBox" and breaks, and the message ends
    // with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
