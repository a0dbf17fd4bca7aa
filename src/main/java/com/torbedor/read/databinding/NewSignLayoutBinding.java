/*
 * Binds the views of R.layout.new_sign_layout to typed final fields, so callers can reach each
 * widget without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or hands an already inflated root to bind directly.
 * bind looks up forty views by their resource ids under that root and throws at the first one that
 * is absent. Otherwise it passes all of them, together with the root cast to FrameLayout, to the
 * constructor. The resulting object only holds references and keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;

/**
 * getRoot returns the root captured at bind time. Every field is final, so a binding always points
 * at the views of the one hierarchy it was built from, and a new inflation needs a new binding.
 */
public final class NewSignLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to FrameLayout, so a layout
   * whose root is another view type cannot be bound.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageWithDelete bannerViewId;

  @NonNull
  public final LinearLayout bannerViewLayout;

  @NonNull
  public final AppCompatButton btnReadTask;

  /**
   * Like bannerViewId, this uses the project type ImageWithDelete, so the view carrying this id in
   * the layout must be that class or a subclass, or bind fails.
   */
  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final FrameLayout floatImageViewRewarded;

  @NonNull
  public final ImageView floatRewardedClose;

  @NonNull
  public final ImageView ivRewardedId;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutInviteFriends;

  @NonNull
  public final FrameLayout layoutInviteGetCash;

  @NonNull
  public final LinearLayout layoutRule;

  @NonNull
  public final LinearLayout layoutTaskHeader;

  @NonNull
  public final LinearLayout layoutTaskListHeader;

  @NonNull
  public final LinearLayout layoutTilteSub;

  @NonNull
  public final LinearLayout layoutTitleBar1;

  @NonNull
  public final LinearLayout layoutVoucher;

  @NonNull
  public final LinearLayout llNewTasks;

  @NonNull
  public final LinearLayout llReadingTask;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final LinearLayout otherTaskLayout;

  @NonNull
  public final ReadTaskProgressView rpvReadProgress;

  @NonNull
  public final TextView signItemNumCount;

  @NonNull
  public final TextView signItemNumCountSub;

  @NonNull
  public final LinearLayout signLayoutContent;

  @NonNull
  public final LinearLayout signLayoutContentBottom;

  @NonNull
  public final LinearLayout signLayoutContentTop;

  @NonNull
  public final LinearLayout signedLayoutContent;

  @NonNull
  public final TextView titlebarContent;

  @NonNull
  public final ImageView titlebarImage;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvCashInvitationTitle;

  @NonNull
  public final TextView tvReadTaskTitle;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskVouchers;

  @NonNull
  public final TextView tvTitileVouchers;

  @NonNull
  public final TextView tvUserIvouchers;

  /**
   * Typed only as View, as is welfareTopBg, so callers get just the plain View API for these two
   * and need their own cast for anything more specific.
   */
  @NonNull
  public final View viewGuideTopContent;

  @NonNull
  public final View welfareTopBg;

  public NewSignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerViewId,
      @NonNull LinearLayout bannerViewLayout, @NonNull AppCompatButton btnReadTask,
      @NonNull ImageWithDelete floatImageViewId, @NonNull FrameLayout floatImageViewRewarded,
      @NonNull ImageView floatRewardedClose, @NonNull ImageView ivRewardedId,
      @NonNull ConstraintLayout layoutContainer, @NonNull FrameLayout layoutInviteFriends,
      @NonNull FrameLayout layoutInviteGetCash, @NonNull LinearLayout layoutRule,
      @NonNull LinearLayout layoutTaskHeader, @NonNull LinearLayout layoutTaskListHeader,
      @NonNull LinearLayout layoutTilteSub, @NonNull LinearLayout layoutTitleBar1,
      @NonNull LinearLayout layoutVoucher, @NonNull LinearLayout llNewTasks,
      @NonNull LinearLayout llReadingTask, @NonNull LinearLayout llTasks,
      @NonNull NoDataView noDataView, @NonNull NestedScrollView nsvContainer,
      @NonNull LinearLayout otherTaskLayout, @NonNull ReadTaskProgressView rpvReadProgress,
      @NonNull TextView signItemNumCount, @NonNull TextView signItemNumCountSub,
      @NonNull LinearLayout signLayoutContent, @NonNull LinearLayout signLayoutContentBottom,
      @NonNull LinearLayout signLayoutContentTop, @NonNull LinearLayout signedLayoutContent,
      @NonNull TextView titlebarContent, @NonNull ImageView titlebarImage,
      @NonNull LinearLayout topContent, @NonNull TextView tvCashInvitationTitle,
      @NonNull TextView tvReadTaskTitle, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskVouchers, @NonNull TextView tvTitileVouchers,
      @NonNull TextView tvUserIvouchers, @NonNull View viewGuideTopContent,
      @NonNull View welfareTopBg) {
    // Assignments follow the parameter order, which matches the argument order in bind's final
    // return; adding a view means changing the field, this parameter list, this block and that
    // call together.
    this.rootView = rootView;
    this.bannerViewId = bannerViewId;
    this.bannerViewLayout = bannerViewLayout;
    this.btnReadTask = btnReadTask;
    this.floatImageViewId = floatImageViewId;
    this.floatImageViewRewarded = floatImageViewRewarded;
    this.floatRewardedClose = floatRewardedClose;
    this.ivRewardedId = ivRewardedId;
    this.layoutContainer = layoutContainer;
    this.layoutInviteFriends = layoutInviteFriends;
    this.layoutInviteGetCash = layoutInviteGetCash;
    this.layoutRule = layoutRule;
    this.layoutTaskHeader = layoutTaskHeader;
    this.layoutTaskListHeader = layoutTaskListHeader;
    this.layoutTilteSub = layoutTilteSub;
    this.layoutTitleBar1 = layoutTitleBar1;
    this.layoutVoucher = layoutVoucher;
    this.llNewTasks = llNewTasks;
    this.llReadingTask = llReadingTask;
    this.llTasks = llTasks;
    this.noDataView = noDataView;
    this.nsvContainer = nsvContainer;
    this.otherTaskLayout = otherTaskLayout;
    this.rpvReadProgress = rpvReadProgress;
    this.signItemNumCount = signItemNumCount;
    this.signItemNumCountSub = signItemNumCountSub;
    this.signLayoutContent = signLayoutContent;
    this.signLayoutContentBottom = signLayoutContentBottom;
    this.signLayoutContentTop = signLayoutContentTop;
    this.signedLayoutContent = signedLayoutContent;
    this.titlebarContent = titlebarContent;
    this.titlebarImage = titlebarImage;
    this.topContent = topContent;
    this.tvCashInvitationTitle = tvCashInvitationTitle;
    this.tvReadTaskTitle = tvReadTaskTitle;
    this.tvTaskName = tvTaskName;
    this.tvTaskVouchers = tvTaskVouchers;
    this.tvTitileVouchers = tvTitileVouchers;
    this.tvUserIvouchers = tvUserIvouchers;
    this.viewGuideTopContent = viewGuideTopContent;
    this.welfareTopBg = welfareTopBg;
  }

  /**
   * Returns the same FrameLayout that bind received, which inflate has either left detached or
   * already added to the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given layout params from a container; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates new_sign_layout and binds it; parent may be null only when attachToParent is false,
   * because attaching calls addView on it.
   */
  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than the parent; the parent is still given so the root's layout params are generated from
    // it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.new_sign_layout, parent, false);
    // Adding happens before bind, so the root is already in the parent when the lookups run; bind
    // searches only under root, so sibling views in the parent are never matched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with findViewById, which matches rootView itself or
   * any descendant. Works on any already inflated hierarchy, as long as its root is a FrameLayout
   * and all forty ids are present under it.
   */
  @NonNull
  public static NewSignLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, and missingView receives the field name to report just
    // before a break, so the throw after the block always has a name to use.
    int id;
    String missingView;
    // Labelled block used as an early exit: each failed lookup records its name and breaks to the
    // throw below, while full success returns from inside the block, so control reaches the throw
    // only after a miss.
    missingId: {
      // Lookups run in this order and stop at the first absent id, so only one name is ever
      // reported; if both ll_tasks and no_data_view were missing, the message would name llTasks,
      // which is checked first, and later ids would not be searched.
      id = R.id.banner_view_id;
      // A view found with this id but of another class makes this assignment throw
      // ClassCastException instead of the missing-view NullPointerException; the same holds for
      // every typed lookup below.
      ImageWithDelete bannerViewId = rootView.findViewById(id);
      if (bannerViewId == null) {
        missingView = "bannerViewId";
        break missingId;
      }

      id = R.id.banner_view_layout;
      LinearLayout bannerViewLayout = rootView.findViewById(id);
      if (bannerViewLayout == null) {
        missingView = "bannerViewLayout";
        break missingId;
      }

      id = R.id.btn_read_task;
      AppCompatButton btnReadTask = rootView.findViewById(id);
      if (btnReadTask == null) {
        missingView = "btnReadTask";
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageViewId = rootView.findViewById(id);
      if (floatImageViewId == null) {
        missingView = "floatImageViewId";
        break missingId;
      }

      id = R.id.float_image_view_rewarded;
      FrameLayout floatImageViewRewarded = rootView.findViewById(id);
      if (floatImageViewRewarded == null) {
        missingView = "floatImageViewRewarded";
        break missingId;
      }

      id = R.id.float_rewarded_close;
      ImageView floatRewardedClose = rootView.findViewById(id);
      if (floatRewardedClose == null) {
        missingView = "floatRewardedClose";
        break missingId;
      }

      id = R.id.iv_rewarded_id;
      ImageView ivRewardedId = rootView.findViewById(id);
      if (ivRewardedId == null) {
        missingView = "ivRewardedId";
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        missingView = "layoutContainer";
        break missingId;
      }

      id = R.id.layout_invite_friends;
      FrameLayout layoutInviteFriends = rootView.findViewById(id);
      if (layoutInviteFriends == null) {
        missingView = "layoutInviteFriends";
        break missingId;
      }

      id = R.id.layout_invite_get_cash;
      FrameLayout layoutInviteGetCash = rootView.findViewById(id);
      if (layoutInviteGetCash == null) {
        missingView = "layoutInviteGetCash";
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout layoutRule = rootView.findViewById(id);
      if (layoutRule == null) {
        missingView = "layoutRule";
        break missingId;
      }

      id = R.id.layout_task_header;
      LinearLayout layoutTaskHeader = rootView.findViewById(id);
      if (layoutTaskHeader == null) {
        missingView = "layoutTaskHeader";
        break missingId;
      }

      id = R.id.layout_task_list_header;
      LinearLayout layoutTaskListHeader = rootView.findViewById(id);
      if (layoutTaskListHeader == null) {
        missingView = "layoutTaskListHeader";
        break missingId;
      }

      id = R.id.layout_tilte_sub;
      LinearLayout layoutTilteSub = rootView.findViewById(id);
      if (layoutTilteSub == null) {
        missingView = "layoutTilteSub";
        break missingId;
      }

      id = R.id.layout_title_bar1;
      LinearLayout layoutTitleBar1 = rootView.findViewById(id);
      if (layoutTitleBar1 == null) {
        missingView = "layoutTitleBar1";
        break missingId;
      }

      id = R.id.layout_voucher;
      LinearLayout layoutVoucher = rootView.findViewById(id);
      if (layoutVoucher == null) {
        missingView = "layoutVoucher";
        break missingId;
      }

      id = R.id.ll_new_tasks;
      LinearLayout llNewTasks = rootView.findViewById(id);
      if (llNewTasks == null) {
        missingView = "llNewTasks";
        break missingId;
      }

      id = R.id.ll_reading_task;
      LinearLayout llReadingTask = rootView.findViewById(id);
      if (llReadingTask == null) {
        missingView = "llReadingTask";
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = rootView.findViewById(id);
      if (llTasks == null) {
        missingView = "llTasks";
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        missingView = "noDataView";
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        missingView = "nsvContainer";
        break missingId;
      }

      id = R.id.other_task_layout;
      LinearLayout otherTaskLayout = rootView.findViewById(id);
      if (otherTaskLayout == null) {
        missingView = "otherTaskLayout";
        break missingId;
      }

      id = R.id.rpv_read_progress;
      ReadTaskProgressView rpvReadProgress = rootView.findViewById(id);
      if (rpvReadProgress == null) {
        missingView = "rpvReadProgress";
        break missingId;
      }

      id = R.id.sign_item_num_count;
      TextView signItemNumCount = rootView.findViewById(id);
      if (signItemNumCount == null) {
        missingView = "signItemNumCount";
        break missingId;
      }

      id = R.id.sign_item_num_count_sub;
      TextView signItemNumCountSub = rootView.findViewById(id);
      if (signItemNumCountSub == null) {
        missingView = "signItemNumCountSub";
        break missingId;
      }

      id = R.id.sign_layout_content;
      LinearLayout signLayoutContent = rootView.findViewById(id);
      if (signLayoutContent == null) {
        missingView = "signLayoutContent";
        break missingId;
      }

      id = R.id.sign_layout_content_bottom;
      LinearLayout signLayoutContentBottom = rootView.findViewById(id);
      if (signLayoutContentBottom == null) {
        missingView = "signLayoutContentBottom";
        break missingId;
      }

      id = R.id.sign_layout_content_top;
      LinearLayout signLayoutContentTop = rootView.findViewById(id);
      if (signLayoutContentTop == null) {
        missingView = "signLayoutContentTop";
        break missingId;
      }

      id = R.id.signed_layout_content;
      LinearLayout signedLayoutContent = rootView.findViewById(id);
      if (signedLayoutContent == null) {
        missingView = "signedLayoutContent";
        break missingId;
      }

      id = R.id.titlebar_content;
      TextView titlebarContent = rootView.findViewById(id);
      if (titlebarContent == null) {
        missingView = "titlebarContent";
        break missingId;
      }

      id = R.id.titlebar_image;
      ImageView titlebarImage = rootView.findViewById(id);
      if (titlebarImage == null) {
        missingView = "titlebarImage";
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        missingView = "topContent";
        break missingId;
      }

      id = R.id.tv_cash_invitation_title;
      TextView tvCashInvitationTitle = rootView.findViewById(id);
      if (tvCashInvitationTitle == null) {
        missingView = "tvCashInvitationTitle";
        break missingId;
      }

      id = R.id.tv_read_task_title;
      TextView tvReadTaskTitle = rootView.findViewById(id);
      if (tvReadTaskTitle == null) {
        missingView = "tvReadTaskTitle";
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        missingView = "tvTaskName";
        break missingId;
      }

      id = R.id.tv_task_vouchers;
      TextView tvTaskVouchers = rootView.findViewById(id);
      if (tvTaskVouchers == null) {
        missingView = "tvTaskVouchers";
        break missingId;
      }

      id = R.id.tv_titile_vouchers;
      TextView tvTitileVouchers = rootView.findViewById(id);
      if (tvTitileVouchers == null) {
        missingView = "tvTitileVouchers";
        break missingId;
      }

      id = R.id.tv_user_ivouchers;
      TextView tvUserIvouchers = rootView.findViewById(id);
      if (tvUserIvouchers == null) {
        missingView = "tvUserIvouchers";
        break missingId;
      }

      id = R.id.view_guide_top_content;
      // Declared as View, so a view of any class under this id or welfare_top_bg is accepted; only
      // absence can make these two lookups fail.
      View viewGuideTopContent = rootView.findViewById(id);
      if (viewGuideTopContent == null) {
        missingView = "viewGuideTopContent";
        break missingId;
      }

      id = R.id.welfare_top_bg;
      View welfareTopBg = rootView.findViewById(id);
      if (welfareTopBg == null) {
        missingView = "welfareTopBg";
        break missingId;
      }

      // Reached only when all forty lookups returned views. The root is cast here, after the
      // searches, so a wrong root type shows up as a ClassCastException only once every child has
      // been found.
      return new NewSignLayoutBinding((FrameLayout) rootView, bannerViewId, bannerViewLayout,
          btnReadTask, floatImageViewId, floatImageViewRewarded, floatRewardedClose, ivRewardedId,
          layoutContainer, layoutInviteFriends, layoutInviteGetCash, layoutRule, layoutTaskHeader,
          layoutTaskListHeader, layoutTilteSub, layoutTitleBar1, layoutVoucher, llNewTasks,
          llReadingTask, llTasks, noDataView, nsvContainer, otherTaskLayout, rpvReadProgress,
          signItemNumCount, signItemNumCountSub, signLayoutContent, signLayoutContentBottom,
          signLayoutContentTop, signedLayoutContent, titlebarContent, titlebarImage, topContent,
          tvCashInvitationTitle, tvReadTaskTitle, tvTaskName, tvTaskVouchers, tvTitileVouchers,
          tvUserIvouchers, viewGuideTopContent, welfareTopBg);
    }
    // Runs only after a break from the block; the message carries the field name, not the resource
    // name, so a missing R.id.ll_tasks yields "Missing required view with ID: llTasks".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
