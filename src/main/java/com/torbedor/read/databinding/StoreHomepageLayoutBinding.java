/*
 * Holds typed references to the views of the store_homepage_layout tree, so callers reach them
 * through fields instead of repeated ID lookups. Both inflate overloads funnel into bind. bind
 * searches the root for each required ID in turn, wraps the included cash-invitation view in its
 * own binding object, and passes every reference to the constructor. The instance keeps no state
 * beyond these final references, each set once to a live view. A missing view stops construction
 * with an exception that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * layout's concrete type.
 */
public final class StoreHomepageLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, narrowed to FrameLayout by the cast at the end of bind;
   * getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomeLine;

  @NonNull
  public final LinearLayout buttomLayout;

  /**
   * Holds a binding object rather than a raw view: bind wraps the view found under
   * cl_cash_invitee_floating_view, so that view's own children are reached through this field's
   * members.
   */
  @NonNull
  public final LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView;

  @NonNull
  public final AppCompatImageView dollarImg;

  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYViewPager homeViewpager;

  /**
   * Found with findViewById, which also tests the view it is called on, so this can be the same
   * object as rootView if the root itself carries the homepage_layout ID.
   */
  @NonNull
  public final FrameLayout homepageLayout;

  @NonNull
  public final ImageView ivFloatLimitClose;

  @NonNull
  public final ImageView ivFloatLimitTag;

  @NonNull
  public final ImageView ivLimitBallBg;

  @NonNull
  public final TextView ivLimitFloatCountdown;

  @NonNull
  public final ImageView ivRetainFloatClose;

  @NonNull
  public final TextView ivRetainFloatCountdown;

  @NonNull
  public final TextView ivRetainFloatText;

  @NonNull
  public final FrameLayout layoutLimitFloatView;

  @NonNull
  public final FrameLayout layoutRetainFloatView;

  @NonNull
  public final RelativeLayout layoutWelfareEnter;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout newUserTopShadow;

  @NonNull
  public final LinearLayoutCompat newbieId;

  @NonNull
  public final AppCompatTextView newbieTxtId;

  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final RelativeLayout rlStoreVipEnter;

  @NonNull
  public final FloatingActionButton storeChatWriteFab;

  /**
   * References the stub itself, not the content it inflates; ViewStub.inflate removes the stub
   * from its parent, so the inflated view is not reachable through this field.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvEnterVoucher;

  @NonNull
  public final TextView tvLimitFloatTextTop;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvStoreVipPrice;

  @NonNull
  public final View vTabMask;

  public StoreHomepageLayoutBinding(@NonNull FrameLayout rootView, @NonNull View bottomeLine,
      @NonNull LinearLayout buttomLayout,
      @NonNull LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView,
      @NonNull AppCompatImageView dollarImg, @NonNull ImageWithDelete floatImageViewId,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYViewPager homeViewpager, @NonNull FrameLayout homepageLayout,
      @NonNull ImageView ivFloatLimitClose, @NonNull ImageView ivFloatLimitTag,
      @NonNull ImageView ivLimitBallBg, @NonNull TextView ivLimitFloatCountdown,
      @NonNull ImageView ivRetainFloatClose, @NonNull TextView ivRetainFloatCountdown,
      @NonNull TextView ivRetainFloatText, @NonNull FrameLayout layoutLimitFloatView,
      @NonNull FrameLayout layoutRetainFloatView, @NonNull RelativeLayout layoutWelfareEnter,
      @NonNull MaterialProgressBar mdProgress, @NonNull LinearLayout newUserTopShadow,
      @NonNull LinearLayoutCompat newbieId, @NonNull AppCompatTextView newbieTxtId,
      @NonNull CoordinatorLayout pageRootView, @NonNull RelativeLayout rlStoreVipEnter,
      @NonNull FloatingActionButton storeChatWriteFab, @NonNull ViewStub storeLoadingError,
      @NonNull TextView tvEnterVoucher, @NonNull TextView tvLimitFloatTextTop,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvStoreVipPrice,
      @NonNull View vTabMask) {
    this.rootView = rootView;
    this.bottomeLine = bottomeLine;
    this.buttomLayout = buttomLayout;
    this.clCashInviteeFloatingView = clCashInviteeFloatingView;
    this.dollarImg = dollarImg;
    this.floatImageViewId = floatImageViewId;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeViewpager = homeViewpager;
    this.homepageLayout = homepageLayout;
    this.ivFloatLimitClose = ivFloatLimitClose;
    this.ivFloatLimitTag = ivFloatLimitTag;
    this.ivLimitBallBg = ivLimitBallBg;
    this.ivLimitFloatCountdown = ivLimitFloatCountdown;
    this.ivRetainFloatClose = ivRetainFloatClose;
    this.ivRetainFloatCountdown = ivRetainFloatCountdown;
    this.ivRetainFloatText = ivRetainFloatText;
    this.layoutLimitFloatView = layoutLimitFloatView;
    this.layoutRetainFloatView = layoutRetainFloatView;
    this.layoutWelfareEnter = layoutWelfareEnter;
    this.mdProgress = mdProgress;
    this.newUserTopShadow = newUserTopShadow;
    this.newbieId = newbieId;
    this.newbieTxtId = newbieTxtId;
    this.pageRootView = pageRootView;
    this.rlStoreVipEnter = rlStoreVipEnter;
    this.storeChatWriteFab = storeChatWriteFab;
    this.storeLoadingError = storeLoadingError;
    this.tvEnterVoucher = tvEnterVoucher;
    this.tvLimitFloatTextTop = tvLimitFloatTextTop;
    this.tvSearch = tvSearch;
    this.tvStoreVipPrice = tvStoreVipPrice;
    this.vTabMask = vTabMask;
  }

  /**
   * Declares FrameLayout instead of View as the return type, so callers can use frame-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the caller must supply them when attaching the result.
   */
  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attaching, so the inflater still uses parent to build matching
    // LayoutParams for the root, while attaching is done by the step below.
    View root = inflater.inflate(R.layout.store_homepage_layout, parent, false);
    // A true flag needs a non-null parent; with parent null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout lacking a required ID fails here
    // after inflation, and after the root has already been added to parent if that was requested.
    return bind(root);
  }

  /**
   * Accepts any view but casts it to FrameLayout at the end, so a root of another type throws
   * ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static StoreHomepageLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    int id;
    // Java's definite-assignment rule holds because the throw below is reached only through a
    // break, and each break is preceded by an assignment to this variable.
    String missingId;
    // Each break jumps past the return to the throw. Lookups follow field order, so the first
    // absent ID in that order is the one reported: with home_tab and tv_search both absent, the
    // message ends in homeTab, and tv_search is never searched.
    missingId: {
      id = R.id.bottome_line;
      // findViewById searches the root and all its descendants and returns null when no view
      // carries the ID. Its generic result is cast to each local's type, so a view of the wrong
      // class throws ClassCastException instead of reaching the null check.
      View bottomeLine = rootView.findViewById(id);
      if (bottomeLine == null) {
        missingId = "bottomeLine";
        break missingId;
      }

      id = R.id.buttom_layout;
      LinearLayout buttomLayout = rootView.findViewById(id);
      if (buttomLayout == null) {
        missingId = "buttomLayout";
        break missingId;
      }

      id = R.id.cl_cash_invitee_floating_view;
      View clCashInviteeFloatingView = rootView.findViewById(id);
      if (clCashInviteeFloatingView == null) {
        missingId = "clCashInviteeFloatingView";
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining
      // lookups, so any exception it raises comes ahead of a missing view later in the list.
      LayoutCashInvitationFloatingViewBinding binding_clCashInviteeFloatingView = LayoutCashInvitationFloatingViewBinding.bind(clCashInviteeFloatingView);

      id = R.id.dollar_img;
      AppCompatImageView dollarImg = rootView.findViewById(id);
      if (dollarImg == null) {
        missingId = "dollarImg";
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageViewId = rootView.findViewById(id);
      if (floatImageViewId == null) {
        missingId = "floatImageViewId";
        break missingId;
      }

      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        missingId = "homeLoadingProgress";
        break missingId;
      }

      id = R.id.home_tab;
      TabLayout homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        missingId = "homeTab";
        break missingId;
      }

      id = R.id.home_viewpager;
      ZYViewPager homeViewpager = rootView.findViewById(id);
      if (homeViewpager == null) {
        missingId = "homeViewpager";
        break missingId;
      }

      id = R.id.homepage_layout;
      FrameLayout homepageLayout = rootView.findViewById(id);
      if (homepageLayout == null) {
        missingId = "homepageLayout";
        break missingId;
      }

      id = R.id.iv_float_limit_close;
      ImageView ivFloatLimitClose = rootView.findViewById(id);
      if (ivFloatLimitClose == null) {
        missingId = "ivFloatLimitClose";
        break missingId;
      }

      id = R.id.iv_float_limit_tag;
      ImageView ivFloatLimitTag = rootView.findViewById(id);
      if (ivFloatLimitTag == null) {
        missingId = "ivFloatLimitTag";
        break missingId;
      }

      id = R.id.iv_limit_ball_bg;
      ImageView ivLimitBallBg = rootView.findViewById(id);
      if (ivLimitBallBg == null) {
        missingId = "ivLimitBallBg";
        break missingId;
      }

      id = R.id.iv_limit_float_countdown;
      TextView ivLimitFloatCountdown = rootView.findViewById(id);
      if (ivLimitFloatCountdown == null) {
        missingId = "ivLimitFloatCountdown";
        break missingId;
      }

      id = R.id.iv_retain_float_close;
      ImageView ivRetainFloatClose = rootView.findViewById(id);
      if (ivRetainFloatClose == null) {
        missingId = "ivRetainFloatClose";
        break missingId;
      }

      id = R.id.iv_retain_float_countdown;
      TextView ivRetainFloatCountdown = rootView.findViewById(id);
      if (ivRetainFloatCountdown == null) {
        missingId = "ivRetainFloatCountdown";
        break missingId;
      }

      id = R.id.iv_retain_float_text;
      TextView ivRetainFloatText = rootView.findViewById(id);
      if (ivRetainFloatText == null) {
        missingId = "ivRetainFloatText";
        break missingId;
      }

      id = R.id.layout_limit_float_view;
      FrameLayout layoutLimitFloatView = rootView.findViewById(id);
      if (layoutLimitFloatView == null) {
        missingId = "layoutLimitFloatView";
        break missingId;
      }

      id = R.id.layout_retain_float_view;
      FrameLayout layoutRetainFloatView = rootView.findViewById(id);
      if (layoutRetainFloatView == null) {
        missingId = "layoutRetainFloatView";
        break missingId;
      }

      id = R.id.layout_welfare_enter;
      RelativeLayout layoutWelfareEnter = rootView.findViewById(id);
      if (layoutWelfareEnter == null) {
        missingId = "layoutWelfareEnter";
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        missingId = "mdProgress";
        break missingId;
      }

      id = R.id.new_user_top_shadow;
      LinearLayout newUserTopShadow = rootView.findViewById(id);
      if (newUserTopShadow == null) {
        missingId = "newUserTopShadow";
        break missingId;
      }

      id = R.id.newbie_id;
      LinearLayoutCompat newbieId = rootView.findViewById(id);
      if (newbieId == null) {
        missingId = "newbieId";
        break missingId;
      }

      id = R.id.newbie_txt_id;
      AppCompatTextView newbieTxtId = rootView.findViewById(id);
      if (newbieTxtId == null) {
        missingId = "newbieTxtId";
        break missingId;
      }

      id = R.id.page_root_view;
      CoordinatorLayout pageRootView = rootView.findViewById(id);
      if (pageRootView == null) {
        missingId = "pageRootView";
        break missingId;
      }

      id = R.id.rl_store_vip_enter;
      RelativeLayout rlStoreVipEnter = rootView.findViewById(id);
      if (rlStoreVipEnter == null) {
        missingId = "rlStoreVipEnter";
        break missingId;
      }

      id = R.id.store_chat_write_fab;
      FloatingActionButton storeChatWriteFab = rootView.findViewById(id);
      if (storeChatWriteFab == null) {
        missingId = "storeChatWriteFab";
        break missingId;
      }

      id = R.id.store_loading_error;
      // Finds the stub only while it is still in the tree; once ViewStub.inflate has taken it out
      // of its parent, a later bind cannot return it here, so bind belongs before the stub is
      // inflated.
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      id = R.id.tv_enter_voucher;
      TextView tvEnterVoucher = rootView.findViewById(id);
      if (tvEnterVoucher == null) {
        missingId = "tvEnterVoucher";
        break missingId;
      }

      id = R.id.tv_limit_float_text_top;
      TextView tvLimitFloatTextTop = rootView.findViewById(id);
      if (tvLimitFloatTextTop == null) {
        missingId = "tvLimitFloatTextTop";
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        missingId = "tvSearch";
        break missingId;
      }

      id = R.id.tv_store_vip_price;
      TextView tvStoreVipPrice = rootView.findViewById(id);
      if (tvStoreVipPrice == null) {
        missingId = "tvStoreVipPrice";
        break missingId;
      }

      id = R.id.v_tab_mask;
      View vTabMask = rootView.findViewById(id);
      if (vTabMask == null) {
        missingId = "vTabMask";
        break missingId;
      }

      // Reached only when all lookups succeed. Arguments must match the constructor's parameter
      // order; several neighbours share a type, such as the runs of ImageView and TextView, so a
      // swap would still compile but wire the wrong view to a field.
      return new StoreHomepageLayoutBinding((FrameLayout) rootView, bottomeLine, buttomLayout,
          binding_clCashInviteeFloatingView, dollarImg, floatImageViewId, homeLoadingProgress,
          homeTab, homeViewpager, homepageLayout, ivFloatLimitClose, ivFloatLimitTag, ivLimitBallBg,
          ivLimitFloatCountdown, ivRetainFloatClose, ivRetainFloatCountdown, ivRetainFloatText,
          layoutLimitFloatView, layoutRetainFloatView, layoutWelfareEnter, mdProgress,
          newUserTopShadow, newbieId, newbieTxtId, pageRootView, rlStoreVipEnter, storeChatWriteFab,
          storeLoadingError, tvEnterVoucher, tvLimitFloatTextTop, tvSearch, tvStoreVipPrice,
          vTabMask);
    }
    // concat builds, for example, "Missing required view with ID: vTabMask"; the name is the Java
    // field name, not the resource name v_tab_mask.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
