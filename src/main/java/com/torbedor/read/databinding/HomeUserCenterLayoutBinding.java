/*
 * Holds typed references to the views of the home_user_center_layout resource, so callers can
 * reach each one without repeated lookups. Control comes in through either inflate overload, which
 * inflates the layout and passes the new tree to bind, or straight through bind when a tree
 * already exists. bind looks up each required id in a fixed order and stops with an exception at
 * the first one that is absent. Otherwise it hands every view to the constructor, which only
 * stores them. Apart from those final references, the binding keeps no state, and getRoot gives
 * back the top LinearLayout of the tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * An instance returned by bind holds only non-null views, each found at or below its root. The
 * fields never change after construction, so one instance can be kept for as long as the view tree
 * is in use; keeping it also keeps every referenced view reachable.
 */
public final class HomeUserCenterLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind fills it by casting the view it was given, so it is the very
   * object the caller passed in, not a child found by id.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Like every field below, it is set once in the constructor and, when built through bind, comes
   * from a findViewById lookup on root. Here the id is R.id.cl_invite_new_users, and the view must
   * be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout clInviteNewUsers;

  /**
   * Declared as ImageWithDelete. If the layout puts a different view class under
   * R.id.float_image_view_id, bind fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final AppCompatTextView foundFacebook;

  @NonNull
  public final AppCompatTextView foundGift;

  @NonNull
  public final AppCompatTextView foundShare;

  /**
   * Typed as DotLabelTextView rather than AppCompatTextView like its found* siblings, so members
   * of that class can be used without a cast.
   */
  @NonNull
  public final DotLabelTextView foundSign;

  /**
   * Typed only as View, so any widget class under R.id.invite_right_anchor satisfies bind. Code
   * that needs more than View methods has to cast it itself.
   */
  @NonNull
  public final View inviteRightAnchor;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivInviteColumnArrow;

  @NonNull
  public final ImageView ivInviteIcon;

  @NonNull
  public final AppCompatImageView ivMyIconInviteUser;

  @NonNull
  public final ImageView ivVipMineStar;

  @NonNull
  public final LinearLayout layoutActivie;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutCopyClick;

  @NonNull
  public final LinearLayout layoutLoginTips;

  @NonNull
  public final LinearLayout layoutVipSubscribeOverdue;

  /**
   * A FrameLayout, unlike its LinearLayout siblings layoutVipSubscribeOverdue and
   * layoutVipUnsubscribe. Changing the tag in the layout without changing this type breaks the
   * cast in bind.
   */
  @NonNull
  public final FrameLayout layoutVipSubscribed;

  @NonNull
  public final LinearLayout layoutVipTop;

  @NonNull
  public final LinearLayout layoutVipUnsubscribe;

  @NonNull
  public final FrameLayout layoutVipUnsubscribeFlRoot;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final ImageView loginGiftLogo;

  /**
   * The only RelativeLayout field, so a change of container type for R.id.login_guide_panel has to
   * be matched here and in bind.
   */
  @NonNull
  public final RelativeLayout loginGuidePanel;

  @NonNull
  public final AppCompatTextView loginGuideTitle;

  /**
   * Held as ZYHorRecyclerView, not as the plain RecyclerView used for subscribeCardContainer, so
   * members specific to that class can be reached without a cast.
   */
  @NonNull
  public final ZYHorRecyclerView mineVipRightRecycleview;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final AppCompatTextView paymentTypeId;

  /**
   * A Button, whereas vipLoginBtn is held only as a TextView. The layout must use Button or a
   * subclass for R.id.person_login.
   */
  @NonNull
  public final Button personLogin;

  /**
   * LottieAnimationView from the Lottie library. The binding only stores it, so loading and
   * playing an animation are left to the caller.
   */
  @NonNull
  public final LottieAnimationView recharegeLottieAnim;

  @NonNull
  public final RecyclerView subscribeCardContainer;

  @NonNull
  public final TextView tvActivatedExpiresOn;

  @NonNull
  public final AppCompatTextView tvInvitationPrize;

  @NonNull
  public final TextView tvInviteReward;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvMineVipTitle;

  @NonNull
  public final AppCompatTextView tvMyFillInvitationCode;

  @NonNull
  public final AppCompatTextView tvMyInviteUser;

  @NonNull
  public final TextView tvOrderBtn;

  @NonNull
  public final TextView tvRecharegeFirst;

  @NonNull
  public final TextView tvRecharegeName;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final AppCompatTextView tvWriteStory;

  @NonNull
  public final AppCompatTextView userCenterConsumeHistory;

  @NonNull
  public final LinearLayout userCenterHeadContent;

  @NonNull
  public final AppCompatTextView userCenterHelpLayout;

  @NonNull
  public final AppCompatTextView userCenterMessageCenter;

  @NonNull
  public final LinearLayout userCenterMyAccountLayout;

  /**
   * userCenterMyAvatar and userVipCenterMyAvatar are two separate SlideAccountView instances under
   * different ids, so updating one has no effect on the other.
   */
  @NonNull
  public final SlideAccountView userCenterMyAvatar;

  @NonNull
  public final AppCompatTextView userCenterMyBooksLayout;

  /**
   * A MaterialButton, so Material-specific setters such as icon or stroke styling can be used on
   * it directly.
   */
  @NonNull
  public final MaterialButton userCenterRechargeItem;

  @NonNull
  public final AppCompatTextView userCenterSetting;

  @NonNull
  public final TextView userCoinNum;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userNameTips;

  @NonNull
  public final LinearLayout userVipCenterHeadContent;

  @NonNull
  public final SlideAccountView userVipCenterMyAvatar;

  @NonNull
  public final LinearLayout userVipNameLayout;

  @NonNull
  public final TextView userVipNameText;

  @NonNull
  public final TextView userVoucherNum;

  /**
   * Another plain View field, like inviteRightAnchor, so bind accepts any view class for
   * R.id.v_gift_line.
   */
  @NonNull
  public final View vGiftLine;

  @NonNull
  public final TextView vipInvalidContent;

  /**
   * Declared as TextView. Because Button extends TextView, the layout may use either class for
   * R.id.vip_login_btn and bind still succeeds.
   */
  @NonNull
  public final TextView vipLoginBtn;

  public HomeUserCenterLayoutBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clInviteNewUsers, @NonNull ImageWithDelete floatImageViewId,
      @NonNull AppCompatTextView foundFacebook, @NonNull AppCompatTextView foundGift,
      @NonNull AppCompatTextView foundShare, @NonNull DotLabelTextView foundSign,
      @NonNull View inviteRightAnchor, @NonNull ImageView ivCopy, @NonNull ImageView ivFirst, @NonNull ImageView ivInviteColumnArrow,
      @NonNull ImageView ivInviteIcon, @NonNull AppCompatImageView ivMyIconInviteUser, @NonNull ImageView ivVipMineStar,
      @NonNull LinearLayout layoutActivie, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutCopyClick, @NonNull LinearLayout layoutLoginTips,
      @NonNull LinearLayout layoutVipSubscribeOverdue, @NonNull FrameLayout layoutVipSubscribed,
      @NonNull LinearLayout layoutVipTop, @NonNull LinearLayout layoutVipUnsubscribe,
      @NonNull FrameLayout layoutVipUnsubscribeFlRoot, @NonNull ImageView loginArrow,
      @NonNull ImageView loginGiftLogo, @NonNull RelativeLayout loginGuidePanel,
      @NonNull AppCompatTextView loginGuideTitle, @NonNull ZYHorRecyclerView mineVipRightRecycleview,
      @NonNull AppCompatTextView newbieTip, @NonNull AppCompatTextView paymentTypeId,
      @NonNull Button personLogin, @NonNull LottieAnimationView recharegeLottieAnim,
      @NonNull RecyclerView subscribeCardContainer, @NonNull TextView tvActivatedExpiresOn,
      @NonNull AppCompatTextView tvInvitationPrize, @NonNull TextView tvInviteReward,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvMineVipTitle,
      @NonNull AppCompatTextView tvMyFillInvitationCode, @NonNull AppCompatTextView tvMyInviteUser,
      @NonNull TextView tvOrderBtn, @NonNull TextView tvRecharegeFirst,
      @NonNull TextView tvRecharegeName, @NonNull TextView tvVipStatus,
      @NonNull AppCompatTextView tvWriteStory, @NonNull AppCompatTextView userCenterConsumeHistory,
      @NonNull LinearLayout userCenterHeadContent, @NonNull AppCompatTextView userCenterHelpLayout,
      @NonNull AppCompatTextView userCenterMessageCenter,
      @NonNull LinearLayout userCenterMyAccountLayout,
      @NonNull SlideAccountView userCenterMyAvatar,
      @NonNull AppCompatTextView userCenterMyBooksLayout,
      @NonNull MaterialButton userCenterRechargeItem, @NonNull AppCompatTextView userCenterSetting,
      @NonNull TextView userCoinNum, @NonNull LinearLayout userNameLayout,
      @NonNull TextView userNameText, @NonNull TextView userNameTips,
      @NonNull LinearLayout userVipCenterHeadContent,
      @NonNull SlideAccountView userVipCenterMyAvatar, @NonNull LinearLayout userVipNameLayout,
      @NonNull TextView userVipNameText, @NonNull TextView userVoucherNum, @NonNull View vGiftLine,
      @NonNull TextView vipInvalidContent, @NonNull TextView vipLoginBtn) {
    // The order of these assignments has no effect. The fields are final, so these references
    // cannot be replaced once construction ends.
    this.root = root;
    this.clInviteNewUsers = clInviteNewUsers;
    this.floatImageViewId = floatImageViewId;
    this.foundFacebook = foundFacebook;
    this.foundGift = foundGift;
    this.foundShare = foundShare;
    this.foundSign = foundSign;
    this.inviteRightAnchor = inviteRightAnchor;
    this.ivCopy = ivCopy;
    this.ivFirst = ivFirst;
    this.ivInviteColumnArrow = ivInviteColumnArrow;
    this.ivInviteIcon = ivInviteIcon;
    this.ivMyIconInviteUser = ivMyIconInviteUser;
    this.ivVipMineStar = ivVipMineStar;
    this.layoutActivie = layoutActivie;
    this.layoutCopy = layoutCopy;
    this.layoutCopyClick = layoutCopyClick;
    this.layoutLoginTips = layoutLoginTips;
    this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
    this.layoutVipSubscribed = layoutVipSubscribed;
    this.layoutVipTop = layoutVipTop;
    this.layoutVipUnsubscribe = layoutVipUnsubscribe;
    this.layoutVipUnsubscribeFlRoot = layoutVipUnsubscribeFlRoot;
    this.loginArrow = loginArrow;
    this.loginGiftLogo = loginGiftLogo;
    this.loginGuidePanel = loginGuidePanel;
    this.loginGuideTitle = loginGuideTitle;
    this.mineVipRightRecycleview = mineVipRightRecycleview;
    this.newbieTip = newbieTip;
    this.paymentTypeId = paymentTypeId;
    this.personLogin = personLogin;
    this.recharegeLottieAnim = recharegeLottieAnim;
    this.subscribeCardContainer = subscribeCardContainer;
    this.tvActivatedExpiresOn = tvActivatedExpiresOn;
    this.tvInvitationPrize = tvInvitationPrize;
    this.tvInviteReward = tvInviteReward;
    this.tvInviteTitle = tvInviteTitle;
    this.tvMineVipTitle = tvMineVipTitle;
    this.tvMyFillInvitationCode = tvMyFillInvitationCode;
    this.tvMyInviteUser = tvMyInviteUser;
    this.tvOrderBtn = tvOrderBtn;
    this.tvRecharegeFirst = tvRecharegeFirst;
    this.tvRecharegeName = tvRecharegeName;
    this.tvVipStatus = tvVipStatus;
    this.tvWriteStory = tvWriteStory;
    this.userCenterConsumeHistory = userCenterConsumeHistory;
    this.userCenterHeadContent = userCenterHeadContent;
    this.userCenterHelpLayout = userCenterHelpLayout;
    this.userCenterMessageCenter = userCenterMessageCenter;
    this.userCenterMyAccountLayout = userCenterMyAccountLayout;
    this.userCenterMyAvatar = userCenterMyAvatar;
    this.userCenterMyBooksLayout = userCenterMyBooksLayout;
    this.userCenterRechargeItem = userCenterRechargeItem;
    this.userCenterSetting = userCenterSetting;
    this.userCoinNum = userCoinNum;
    this.userNameLayout = userNameLayout;
    this.userNameText = userNameText;
    this.userNameTips = userNameTips;
    this.userVipCenterHeadContent = userVipCenterHeadContent;
    this.userVipCenterMyAvatar = userVipCenterMyAvatar;
    this.userVipNameLayout = userVipNameLayout;
    this.userVipNameText = userVipNameText;
    this.userVoucherNum = userVoucherNum;
    this.vGiftLine = vGiftLine;
    this.vipInvalidContent = vipInvalidContent;
    this.vipLoginBtn = vipLoginBtn;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout through a covariant override, so
   * callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call: the view given to bind, or the one inflate produced.
    return root;
  }

  /**
   * Inflates with no parent and without attaching. With no parent given, LayoutInflater builds no
   * layout params from the layout_ attributes of the layout's top element, and the returned root
   * has no parent yet.
   */
  @NonNull
  public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller choose whether the new root is added to parent. parent may be null only when
   * attachToParent is false, because the true branch calls parent.addView.
   */
  @NonNull
  public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches separately below. Passing parent still
    // lets LayoutInflater build layout params from the top element's attributes. Keeping attach
    // false makes the inflater return the new root itself rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.home_user_center_layout, parent, false);
    // Runs before bind. If a required child is missing, the root is already a child of parent when
    // bind throws.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params made during inflation.
      parent.addView(root);
    }
    // Runs the id lookups on the freshly inflated tree. Any exception from bind propagates out of
    // inflate unchanged.
    return bind(root);
  }

  /**
   * Accepts any view tree whose top view is a LinearLayout and that holds every required id at or
   * below rootView, since findViewById also checks the view it is called on. Example: in a tree
   * lacking only R.id.found_gift, the first three lookups pass, then missingId becomes "foundGift"
   * and the method throws with that name.
   */
  @NonNull
  public static HomeUserCenterLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by name.
    String missingId;
    // Labeled block used for early exit. Each failed check breaks to the throw after the block,
    // and the only normal way out is the return at its end, so Java sees missingId as definitely
    // assigned when it is read.
    missingId: {
      // Lookups follow field-declaration order, and that order decides which id is named when
      // several are missing. findViewById's generic result is cast to the declared type at this
      // assignment, so a view of the wrong class throws ClassCastException here.
      ConstraintLayout clInviteNewUsers = rootView.findViewById(R.id.cl_invite_new_users);
      if (clInviteNewUsers == null) {
        missingId = "clInviteNewUsers";
        break missingId;
      }

      ImageWithDelete floatImageViewId = rootView.findViewById(R.id.float_image_view_id);
      if (floatImageViewId == null) {
        missingId = "floatImageViewId";
        break missingId;
      }

      AppCompatTextView foundFacebook = rootView.findViewById(R.id.found_facebook);
      if (foundFacebook == null) {
        missingId = "foundFacebook";
        break missingId;
      }

      AppCompatTextView foundGift = rootView.findViewById(R.id.found_gift);
      if (foundGift == null) {
        missingId = "foundGift";
        break missingId;
      }

      AppCompatTextView foundShare = rootView.findViewById(R.id.found_share);
      if (foundShare == null) {
        missingId = "foundShare";
        break missingId;
      }

      DotLabelTextView foundSign = rootView.findViewById(R.id.found_sign);
      if (foundSign == null) {
        missingId = "foundSign";
        break missingId;
      }

      // Because the variable is a plain View, this check tests only that R.id.invite_right_anchor
      // is present, never its class.
      View inviteRightAnchor = rootView.findViewById(R.id.invite_right_anchor);
      if (inviteRightAnchor == null) {
        missingId = "inviteRightAnchor";
        break missingId;
      }

      ImageView ivCopy = rootView.findViewById(R.id.iv_copy);
      if (ivCopy == null) {
        missingId = "ivCopy";
        break missingId;
      }

      ImageView ivFirst = rootView.findViewById(R.id.iv_first);
      if (ivFirst == null) {
        missingId = "ivFirst";
        break missingId;
      }

      ImageView ivInviteColumnArrow = rootView.findViewById(R.id.iv_invite_column_arrow);
      if (ivInviteColumnArrow == null) {
        missingId = "ivInviteColumnArrow";
        break missingId;
      }

      ImageView ivInviteIcon = rootView.findViewById(R.id.iv_invite_icon);
      if (ivInviteIcon == null) {
        missingId = "ivInviteIcon";
        break missingId;
      }

      AppCompatImageView ivMyIconInviteUser = rootView.findViewById(R.id.iv_my_icon_invite_user);
      if (ivMyIconInviteUser == null) {
        missingId = "ivMyIconInviteUser";
        break missingId;
      }

      ImageView ivVipMineStar = rootView.findViewById(R.id.iv_vip_mine_star);
      if (ivVipMineStar == null) {
        missingId = "ivVipMineStar";
        break missingId;
      }

      // If the layout has more than one view with an id, findViewById returns the first one it
      // meets while walking the tree, and only that one is bound.
      LinearLayout layoutActivie = rootView.findViewById(R.id.layout_activie);
      if (layoutActivie == null) {
        missingId = "layoutActivie";
        break missingId;
      }

      LinearLayout layoutCopy = rootView.findViewById(R.id.layout_copy);
      if (layoutCopy == null) {
        missingId = "layoutCopy";
        break missingId;
      }

      LinearLayout layoutCopyClick = rootView.findViewById(R.id.layout_copy_click);
      if (layoutCopyClick == null) {
        missingId = "layoutCopyClick";
        break missingId;
      }

      LinearLayout layoutLoginTips = rootView.findViewById(R.id.layout_login_tips);
      if (layoutLoginTips == null) {
        missingId = "layoutLoginTips";
        break missingId;
      }

      LinearLayout layoutVipSubscribeOverdue = rootView.findViewById(R.id.layout_vip_subscribe_overdue);
      if (layoutVipSubscribeOverdue == null) {
        missingId = "layoutVipSubscribeOverdue";
        break missingId;
      }

      // Only presence is checked. A view set to GONE or INVISIBLE is still found, so visibility
      // states in the layout never cause this exception.
      FrameLayout layoutVipSubscribed = rootView.findViewById(R.id.layout_vip_subscribed);
      if (layoutVipSubscribed == null) {
        missingId = "layoutVipSubscribed";
        break missingId;
      }

      LinearLayout layoutVipTop = rootView.findViewById(R.id.layout_vip_top);
      if (layoutVipTop == null) {
        missingId = "layoutVipTop";
        break missingId;
      }

      LinearLayout layoutVipUnsubscribe = rootView.findViewById(R.id.layout_vip_unsubscribe);
      if (layoutVipUnsubscribe == null) {
        missingId = "layoutVipUnsubscribe";
        break missingId;
      }

      FrameLayout layoutVipUnsubscribeFlRoot = rootView.findViewById(R.id.layout_vip_unsubscribe_fl_root);
      if (layoutVipUnsubscribeFlRoot == null) {
        missingId = "layoutVipUnsubscribeFlRoot";
        break missingId;
      }

      ImageView loginArrow = rootView.findViewById(R.id.login_arrow);
      if (loginArrow == null) {
        missingId = "loginArrow";
        break missingId;
      }

      ImageView loginGiftLogo = rootView.findViewById(R.id.login_gift_logo);
      if (loginGiftLogo == null) {
        missingId = "loginGiftLogo";
        break missingId;
      }

      RelativeLayout loginGuidePanel = rootView.findViewById(R.id.login_guide_panel);
      if (loginGuidePanel == null) {
        missingId = "loginGuidePanel";
        break missingId;
      }

      AppCompatTextView loginGuideTitle = rootView.findViewById(R.id.login_guide_title);
      if (loginGuideTitle == null) {
        missingId = "loginGuideTitle";
        break missingId;
      }

      // The view under R.id.mine_vip_right_recycleview must be a ZYHorRecyclerView or a subclass.
      // A plain RecyclerView there fails the cast at this line.
      ZYHorRecyclerView mineVipRightRecycleview = rootView.findViewById(R.id.mine_vip_right_recycleview);
      if (mineVipRightRecycleview == null) {
        missingId = "mineVipRightRecycleview";
        break missingId;
      }

      AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
      if (newbieTip == null) {
        missingId = "newbieTip";
        break missingId;
      }

      AppCompatTextView paymentTypeId = rootView.findViewById(R.id.payment_type_id);
      if (paymentTypeId == null) {
        missingId = "paymentTypeId";
        break missingId;
      }

      Button personLogin = rootView.findViewById(R.id.person_login);
      if (personLogin == null) {
        missingId = "personLogin";
        break missingId;
      }

      LottieAnimationView recharegeLottieAnim = rootView.findViewById(R.id.recharege_lottie_anim);
      if (recharegeLottieAnim == null) {
        missingId = "recharegeLottieAnim";
        break missingId;
      }

      RecyclerView subscribeCardContainer = rootView.findViewById(R.id.subscribe_card_container);
      if (subscribeCardContainer == null) {
        missingId = "subscribeCardContainer";
        break missingId;
      }

      TextView tvActivatedExpiresOn = rootView.findViewById(R.id.tv_activated_expires_on);
      if (tvActivatedExpiresOn == null) {
        missingId = "tvActivatedExpiresOn";
        break missingId;
      }

      AppCompatTextView tvInvitationPrize = rootView.findViewById(R.id.tv_invitation_prize);
      if (tvInvitationPrize == null) {
        missingId = "tvInvitationPrize";
        break missingId;
      }

      TextView tvInviteReward = rootView.findViewById(R.id.tv_invite_reward);
      if (tvInviteReward == null) {
        missingId = "tvInviteReward";
        break missingId;
      }

      TextView tvInviteTitle = rootView.findViewById(R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        missingId = "tvInviteTitle";
        break missingId;
      }

      TextView tvMineVipTitle = rootView.findViewById(R.id.tv_mine_vip_title);
      if (tvMineVipTitle == null) {
        missingId = "tvMineVipTitle";
        break missingId;
      }

      AppCompatTextView tvMyFillInvitationCode = rootView.findViewById(R.id.tv_my_fill_invitation_code);
      if (tvMyFillInvitationCode == null) {
        missingId = "tvMyFillInvitationCode";
        break missingId;
      }

      AppCompatTextView tvMyInviteUser = rootView.findViewById(R.id.tv_my_invite_user);
      if (tvMyInviteUser == null) {
        missingId = "tvMyInviteUser";
        break missingId;
      }

      TextView tvOrderBtn = rootView.findViewById(R.id.tv_order_btn);
      if (tvOrderBtn == null) {
        missingId = "tvOrderBtn";
        break missingId;
      }

      TextView tvRecharegeFirst = rootView.findViewById(R.id.tv_recharege_first);
      if (tvRecharegeFirst == null) {
        missingId = "tvRecharegeFirst";
        break missingId;
      }

      TextView tvRecharegeName = rootView.findViewById(R.id.tv_recharege_name);
      if (tvRecharegeName == null) {
        missingId = "tvRecharegeName";
        break missingId;
      }

      TextView tvVipStatus = rootView.findViewById(R.id.tv_vip_status);
      if (tvVipStatus == null) {
        missingId = "tvVipStatus";
        break missingId;
      }

      AppCompatTextView tvWriteStory = rootView.findViewById(R.id.tv_write_story);
      if (tvWriteStory == null) {
        missingId = "tvWriteStory";
        break missingId;
      }

      AppCompatTextView userCenterConsumeHistory = rootView.findViewById(R.id.user_center_consume_history);
      if (userCenterConsumeHistory == null) {
        missingId = "userCenterConsumeHistory";
        break missingId;
      }

      LinearLayout userCenterHeadContent = rootView.findViewById(R.id.user_center_head_content);
      if (userCenterHeadContent == null) {
        missingId = "userCenterHeadContent";
        break missingId;
      }

      AppCompatTextView userCenterHelpLayout = rootView.findViewById(R.id.user_center_help_layout);
      if (userCenterHelpLayout == null) {
        missingId = "userCenterHelpLayout";
        break missingId;
      }

      AppCompatTextView userCenterMessageCenter = rootView.findViewById(R.id.user_center_message_center);
      if (userCenterMessageCenter == null) {
        missingId = "userCenterMessageCenter";
        break missingId;
      }

      LinearLayout userCenterMyAccountLayout = rootView.findViewById(R.id.user_center_my_account_layout);
      if (userCenterMyAccountLayout == null) {
        missingId = "userCenterMyAccountLayout";
        break missingId;
      }

      // Both avatar ids are required, so a layout that drops either one makes bind throw even if
      // that avatar is never shown.
      SlideAccountView userCenterMyAvatar = rootView.findViewById(R.id.user_center_my_avatar);
      if (userCenterMyAvatar == null) {
        missingId = "userCenterMyAvatar";
        break missingId;
      }

      AppCompatTextView userCenterMyBooksLayout = rootView.findViewById(R.id.user_center_my_books_layout);
      if (userCenterMyBooksLayout == null) {
        missingId = "userCenterMyBooksLayout";
        break missingId;
      }

      MaterialButton userCenterRechargeItem = rootView.findViewById(R.id.user_center_recharge_item);
      if (userCenterRechargeItem == null) {
        missingId = "userCenterRechargeItem";
        break missingId;
      }

      AppCompatTextView userCenterSetting = rootView.findViewById(R.id.user_center_setting);
      if (userCenterSetting == null) {
        missingId = "userCenterSetting";
        break missingId;
      }

      TextView userCoinNum = rootView.findViewById(R.id.user_coin_num);
      if (userCoinNum == null) {
        missingId = "userCoinNum";
        break missingId;
      }

      LinearLayout userNameLayout = rootView.findViewById(R.id.user_name_layout);
      if (userNameLayout == null) {
        missingId = "userNameLayout";
        break missingId;
      }

      TextView userNameText = rootView.findViewById(R.id.user_name_text);
      if (userNameText == null) {
        missingId = "userNameText";
        break missingId;
      }

      TextView userNameTips = rootView.findViewById(R.id.user_name_tips);
      if (userNameTips == null) {
        missingId = "userNameTips";
        break missingId;
      }

      LinearLayout userVipCenterHeadContent = rootView.findViewById(R.id.user_vip_center_head_content);
      if (userVipCenterHeadContent == null) {
        missingId = "userVipCenterHeadContent";
        break missingId;
      }

      SlideAccountView userVipCenterMyAvatar = rootView.findViewById(R.id.user_vip_center_my_avatar);
      if (userVipCenterMyAvatar == null) {
        missingId = "userVipCenterMyAvatar";
        break missingId;
      }

      LinearLayout userVipNameLayout = rootView.findViewById(R.id.user_vip_name_layout);
      if (userVipNameLayout == null) {
        missingId = "userVipNameLayout";
        break missingId;
      }

      TextView userVipNameText = rootView.findViewById(R.id.user_vip_name_text);
      if (userVipNameText == null) {
        missingId = "userVipNameText";
        break missingId;
      }

      TextView userVoucherNum = rootView.findViewById(R.id.user_voucher_num);
      if (userVoucherNum == null) {
        missingId = "userVoucherNum";
        break missingId;
      }

      // Like inviteRightAnchor, this check tests only presence; any class under R.id.v_gift_line
      // passes.
      View vGiftLine = rootView.findViewById(R.id.v_gift_line);
      if (vGiftLine == null) {
        missingId = "vGiftLine";
        break missingId;
      }

      TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
      if (vipInvalidContent == null) {
        missingId = "vipInvalidContent";
        break missingId;
      }

      // Last lookup. Reaching the next statement means every required id was found.
      TextView vipLoginBtn = rootView.findViewById(R.id.vip_login_btn);
      if (vipLoginBtn == null) {
        missingId = "vipLoginBtn";
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups, so a root of
      // another class that holds every id fails with ClassCastException rather than the
      // missing-view message. Arguments must follow the constructor's parameter order exactly.
      // Many share a type such as TextView or LinearLayout, so a swap would still compile and put
      // views into the wrong fields.
      return new HomeUserCenterLayoutBinding((LinearLayout) rootView, clInviteNewUsers,
          floatImageViewId, foundFacebook, foundGift, foundShare, foundSign, inviteRightAnchor, ivCopy,
          ivFirst, ivInviteColumnArrow, ivInviteIcon, ivMyIconInviteUser, ivVipMineStar, layoutActivie, layoutCopy,
          layoutCopyClick, layoutLoginTips, layoutVipSubscribeOverdue, layoutVipSubscribed,
          layoutVipTop, layoutVipUnsubscribe, layoutVipUnsubscribeFlRoot, loginArrow, loginGiftLogo,
          loginGuidePanel, loginGuideTitle, mineVipRightRecycleview, newbieTip, paymentTypeId,
          personLogin, recharegeLottieAnim, subscribeCardContainer, tvActivatedExpiresOn,
          tvInvitationPrize, tvInviteReward, tvInviteTitle, tvMineVipTitle, tvMyFillInvitationCode, tvMyInviteUser, tvOrderBtn,
          tvRecharegeFirst, tvRecharegeName, tvVipStatus, tvWriteStory, userCenterConsumeHistory,
          userCenterHeadContent, userCenterHelpLayout, userCenterMessageCenter,
          userCenterMyAccountLayout, userCenterMyAvatar, userCenterMyBooksLayout,
          userCenterRechargeItem, userCenterSetting, userCoinNum, userNameLayout, userNameText,
          userNameTips, userVipCenterHeadContent, userVipCenterMyAvatar, userVipNameLayout,
          userVipNameText, userVoucherNum, vGiftLine, vipInvalidContent, vipLoginBtn);
    }
    // Reached only through a break. The message names the field, not the resource id; for example,
    // "Missing required view with ID: vipLoginBtn" when R.id.vip_login_btn is absent. The type
    // thrown is NullPointerException, so callers must catch that type to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
