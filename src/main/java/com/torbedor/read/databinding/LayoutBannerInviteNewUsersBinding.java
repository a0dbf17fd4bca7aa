/*
 * Holds direct references to the root LinearLayout and the identified child views of the
 * layout_banner_invite_new_users resource, so callers reach each view through a field instead of
 * repeated lookups. Control enters through either inflate overload, which inflates the resource
 * and hands the resulting tree to bind, or through bind alone when the tree already exists. bind
 * resolves each ID in a fixed order and calls the constructor only when every lookup succeeds; the
 * constructor just stores the views in final fields. A missing view ends bind with a
 * NullPointerException naming the first absent field, so a binding returned by bind has every
 * field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Every field is public and final and no method reassigns one, so which view a field points to
 * never changes after construction, while the views themselves stay mutable for callers.
 */
public final class LayoutBannerInviteNewUsersBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind casts the view it receives to LinearLayout, so the resource's
   * root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the four ConstraintLayout fields is resolved by its own ID, so the binding records no
   * parent-child relation between them; any nesting exists only in the layout resource.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerDeepUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerNewUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID, and only View members
   * are reachable without a cast.
   */
  @NonNull
  public final View glInviteOutLayout;

  /**
   * Declared as the Material ShapeableImageView, so the element with this ID must be that class or
   * a subclass, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivDeepInviteBookCover;

  @NonNull
  public final AppCompatImageView ivDeepInviteClose;

  @NonNull
  public final AppCompatImageView ivDeepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView ivGiftBox;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvDeepInviteBookName;

  @NonNull
  public final AppCompatTextView tvDeepInviteContent;

  @NonNull
  public final AppCompatTextView tvDeepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView tvDeepInviteForFree;

  @NonNull
  public final AppCompatTextView tvDeepInviteTitle;

  @NonNull
  public final AppCompatTextView tvInviteContent;

  @NonNull
  public final AppCompatTextView tvInviteRewardNum;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  @NonNull
  public final AppCompatTextView tvRewardIVouchers;

  /**
   * Stores each argument as given and performs no checks; the NonNull annotations are lint hints
   * only, so a direct caller passing null gets a null field. bind is the path that guarantees
   * non-null values.
   */
  public LayoutBannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerDeepUser,
      @NonNull ConstraintLayout clInvitationBannerNewUser,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull ConstraintLayout clInvitationBannerRechargePage, @NonNull View glInviteOutLayout,
      @NonNull ShapeableImageView ivDeepInviteBookCover,
      @NonNull AppCompatImageView ivDeepInviteClose,
      @NonNull AppCompatImageView ivDeepInviteFreeOverlap, @NonNull AppCompatImageView ivGiftBox,
      @NonNull AppCompatImageView ivInviteClose,
      @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatImageView ivRechargeClose,
      @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvDeepInviteBookName,
      @NonNull AppCompatTextView tvDeepInviteContent,
      @NonNull AppCompatTextView tvDeepInviteEqualsRead,
      @NonNull AppCompatTextView tvDeepInviteForFree,
      @NonNull AppCompatTextView tvDeepInviteTitle, @NonNull AppCompatTextView tvInviteContent,
      @NonNull AppCompatTextView tvInviteRewardNum, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle, @NonNull AppCompatTextView tvRechargeContent,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum, @NonNull AppCompatTextView tvRechargeTitle,
      @NonNull AppCompatTextView tvRewardIVouchers) {
    this.rootView = rootView;
    this.clInvitationBannerDeepUser = clInvitationBannerDeepUser;
    this.clInvitationBannerNewUser = clInvitationBannerNewUser;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.glInviteOutLayout = glInviteOutLayout;
    this.ivDeepInviteBookCover = ivDeepInviteBookCover;
    this.ivDeepInviteClose = ivDeepInviteClose;
    this.ivDeepInviteFreeOverlap = ivDeepInviteFreeOverlap;
    this.ivGiftBox = ivGiftBox;
    this.ivInviteClose = ivInviteClose;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvDeepInviteBookName = tvDeepInviteBookName;
    this.tvDeepInviteContent = tvDeepInviteContent;
    this.tvDeepInviteEqualsRead = tvDeepInviteEqualsRead;
    this.tvDeepInviteForFree = tvDeepInviteForFree;
    this.tvDeepInviteTitle = tvDeepInviteTitle;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteRewardNum = tvInviteRewardNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvRewardIVouchers = tvRewardIVouchers;
  }

  /**
   * Satisfies ViewBinding with the narrowed LinearLayout return type and returns the same view
   * passed to bind, so callers can add it to a hierarchy without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no layout params from the root element's layout
   * attributes, so the returned root has none until it is added to a container.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and would throw NullPointerException. When parent is given but attachToParent is false, parent
   * only supplies layout params for the root and the tree stays detached.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually below keeps the returned View as the layout's own root;
    // with true, LayoutInflater would return parent instead, and bind would receive the parent
    // rather than this layout's root.
    View root = inflater.inflate(R.layout.layout_banner_invite_new_users, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the inflated tree
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree. findViewById checks rootView and then its descendants, so if an ID
   * occurs more than once in the tree, the first match found is the one bound.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding bind(@NonNull View rootView) {
    // id is updated to each resource before its lookup; only missingName reaches the exception
    // message.
    int id;
    String missingName;
    // The labelled block lets each failed lookup leave with a single break, skipping the remaining
    // lookups and the constructor so control falls to the throw; the only other exit from the
    // block is the return.
    missingId: {
      id = R.id.cl_invitation_banner_deep_user;
      // findViewById is generic, so this assignment casts implicitly: a view with this ID but of
      // another class throws ClassCastException here instead of being reported as missing.
      ConstraintLayout clInvitationBannerDeepUser = rootView.findViewById(id);
      if (clInvitationBannerDeepUser == null) {
        missingName = "clInvitationBannerDeepUser";
        break missingId;
      }

      id = R.id.cl_invitation_banner_new_user;
      ConstraintLayout clInvitationBannerNewUser = rootView.findViewById(id);
      if (clInvitationBannerNewUser == null) {
        missingName = "clInvitationBannerNewUser";
        break missingId;
      }

      id = R.id.cl_invitation_banner_order_insert_page;
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(id);
      if (clInvitationBannerOrderInsertPage == null) {
        missingName = "clInvitationBannerOrderInsertPage";
        break missingId;
      }

      id = R.id.cl_invitation_banner_recharge_page;
      ConstraintLayout clInvitationBannerRechargePage = rootView.findViewById(id);
      if (clInvitationBannerRechargePage == null) {
        missingName = "clInvitationBannerRechargePage";
        break missingId;
      }

      id = R.id.gl_invite_out_layout;
      View glInviteOutLayout = rootView.findViewById(id);
      if (glInviteOutLayout == null) {
        missingName = "glInviteOutLayout";
        break missingId;
      }

      id = R.id.iv_deep_invite_book_cover;
      ShapeableImageView ivDeepInviteBookCover = rootView.findViewById(id);
      if (ivDeepInviteBookCover == null) {
        missingName = "ivDeepInviteBookCover";
        break missingId;
      }

      id = R.id.iv_deep_invite_close;
      AppCompatImageView ivDeepInviteClose = rootView.findViewById(id);
      if (ivDeepInviteClose == null) {
        missingName = "ivDeepInviteClose";
        break missingId;
      }

      id = R.id.iv_deep_invite_free_overlap;
      AppCompatImageView ivDeepInviteFreeOverlap = rootView.findViewById(id);
      if (ivDeepInviteFreeOverlap == null) {
        missingName = "ivDeepInviteFreeOverlap";
        break missingId;
      }

      // Lookups run in declaration order and only the first failure is reported; if both
      // iv_gift_box and tv_invite_title were absent, the message would name ivGiftBox and
      // tv_invite_title would not be searched at all.
      id = R.id.iv_gift_box;
      AppCompatImageView ivGiftBox = rootView.findViewById(id);
      if (ivGiftBox == null) {
        missingName = "ivGiftBox";
        break missingId;
      }

      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = rootView.findViewById(id);
      if (ivInviteClose == null) {
        missingName = "ivInviteClose";
        break missingId;
      }

      id = R.id.iv_order_charge_gift_box;
      AppCompatImageView ivOrderChargeGiftBox = rootView.findViewById(id);
      if (ivOrderChargeGiftBox == null) {
        missingName = "ivOrderChargeGiftBox";
        break missingId;
      }

      id = R.id.iv_recharge_close;
      AppCompatImageView ivRechargeClose = rootView.findViewById(id);
      if (ivRechargeClose == null) {
        missingName = "ivRechargeClose";
        break missingId;
      }

      id = R.id.iv_recharge_gift_box;
      AppCompatImageView ivRechargeGiftBox = rootView.findViewById(id);
      if (ivRechargeGiftBox == null) {
        missingName = "ivRechargeGiftBox";
        break missingId;
      }

      id = R.id.tv_deep_invite_book_name;
      AppCompatTextView tvDeepInviteBookName = rootView.findViewById(id);
      if (tvDeepInviteBookName == null) {
        missingName = "tvDeepInviteBookName";
        break missingId;
      }

      id = R.id.tv_deep_invite_content;
      AppCompatTextView tvDeepInviteContent = rootView.findViewById(id);
      if (tvDeepInviteContent == null) {
        missingName = "tvDeepInviteContent";
        break missingId;
      }

      id = R.id.tv_deep_invite_equals_read;
      AppCompatTextView tvDeepInviteEqualsRead = rootView.findViewById(id);
      if (tvDeepInviteEqualsRead == null) {
        missingName = "tvDeepInviteEqualsRead";
        break missingId;
      }

      id = R.id.tv_deep_invite_for_free;
      AppCompatTextView tvDeepInviteForFree = rootView.findViewById(id);
      if (tvDeepInviteForFree == null) {
        missingName = "tvDeepInviteForFree";
        break missingId;
      }

      id = R.id.tv_deep_invite_title;
      AppCompatTextView tvDeepInviteTitle = rootView.findViewById(id);
      if (tvDeepInviteTitle == null) {
        missingName = "tvDeepInviteTitle";
        break missingId;
      }

      id = R.id.tv_invite_content;
      AppCompatTextView tvInviteContent = rootView.findViewById(id);
      if (tvInviteContent == null) {
        missingName = "tvInviteContent";
        break missingId;
      }

      id = R.id.tv_invite_reward_num;
      AppCompatTextView tvInviteRewardNum = rootView.findViewById(id);
      if (tvInviteRewardNum == null) {
        missingName = "tvInviteRewardNum";
        break missingId;
      }

      id = R.id.tv_invite_title;
      AppCompatTextView tvInviteTitle = rootView.findViewById(id);
      if (tvInviteTitle == null) {
        missingName = "tvInviteTitle";
        break missingId;
      }

      id = R.id.tv_order_charge_reward_iVouchers;
      AppCompatTextView tvOrderChargeRewardIVouchers = rootView.findViewById(id);
      if (tvOrderChargeRewardIVouchers == null) {
        missingName = "tvOrderChargeRewardIVouchers";
        break missingId;
      }

      id = R.id.tv_order_charge_reward_num;
      AppCompatTextView tvOrderChargeRewardNum = rootView.findViewById(id);
      if (tvOrderChargeRewardNum == null) {
        missingName = "tvOrderChargeRewardNum";
        break missingId;
      }

      id = R.id.tv_order_charge_title;
      AppCompatTextView tvOrderChargeTitle = rootView.findViewById(id);
      if (tvOrderChargeTitle == null) {
        missingName = "tvOrderChargeTitle";
        break missingId;
      }

      id = R.id.tv_recharge_content;
      AppCompatTextView tvRechargeContent = rootView.findViewById(id);
      if (tvRechargeContent == null) {
        missingName = "tvRechargeContent";
        break missingId;
      }

      id = R.id.tv_recharge_reward_iVouchers;
      AppCompatTextView tvRechargeRewardIVouchers = rootView.findViewById(id);
      if (tvRechargeRewardIVouchers == null) {
        missingName = "tvRechargeRewardIVouchers";
        break missingId;
      }

      id = R.id.tv_recharge_reward_num;
      AppCompatTextView tvRechargeRewardNum = rootView.findViewById(id);
      if (tvRechargeRewardNum == null) {
        missingName = "tvRechargeRewardNum";
        break missingId;
      }

      id = R.id.tv_recharge_title;
      AppCompatTextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        missingName = "tvRechargeTitle";
        break missingId;
      }

      id = R.id.tv_reward_iVouchers;
      AppCompatTextView tvRewardIVouchers = rootView.findViewById(id);
      if (tvRewardIVouchers == null) {
        missingName = "tvRewardIVouchers";
        break missingId;
      }

      // Reached only after all lookups succeed. The cast to LinearLayout comes last, so a root of
      // another type fails with ClassCastException only once every child ID has been found.
      return new LayoutBannerInviteNewUsersBinding((LinearLayout) rootView,
          clInvitationBannerDeepUser, clInvitationBannerNewUser,
          clInvitationBannerOrderInsertPage, clInvitationBannerRechargePage, glInviteOutLayout,
          ivDeepInviteBookCover, ivDeepInviteClose, ivDeepInviteFreeOverlap, ivGiftBox,
          ivInviteClose, ivOrderChargeGiftBox, ivRechargeClose, ivRechargeGiftBox,
          tvDeepInviteBookName, tvDeepInviteContent, tvDeepInviteEqualsRead, tvDeepInviteForFree,
          tvDeepInviteTitle, tvInviteContent, tvInviteRewardNum, tvInviteTitle,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle,
          tvRechargeContent, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle,
          tvRewardIVouchers);
    }
    // Reached only through a break, so missingName is always assigned here; a missing
    // tv_reward_iVouchers, for example, yields "Missing required view with ID: tvRewardIVouchers".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
