/*
 * Looks up the views of the home shelf layout once and keeps them as final fields of one object,
 * so callers reach each view directly. The one-argument inflate hands off to the three-argument
 * inflate, which inflates R.layout.home_shelf_layout, attaches it when asked, and passes the root
 * to bind. bind runs 51 lookups in a fixed order and stops at the first missing view. Only when
 * every lookup succeeds does it call the constructor, which just stores the references. Instances
 * share no state and change nothing after construction, so a binding reflects the view tree as it
 * stood when bind ran.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.bookshelf.ui.BookShelf_EX;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Implements ViewBinding, whose one method is getRoot, so code that holds only a ViewBinding can
 * still reach the shelf's root view without knowing this class.
 */
public final class HomeShelfLayoutBinding implements ViewBinding {
  /**
   * Typed as BookShelf_EX rather than View, so the layout's top element must be of that class;
   * bind casts to it and getRoot hands it out with no further cast.
   */
  @NonNull
  public final BookShelf_EX rootView;

  /**
   * Fields follow the order of the constructor's parameters and of the lookups in bind; keeping
   * the three in step matters because the constructor is positional.
   */
  @NonNull
  public final ViewGridBookShelf bookShelfGridShelfID;

  @NonNull
  public final TextView bookShelfHeadCenterID;

  @NonNull
  public final RelativeLayout bookShelfHeadID;

  /**
   * Holds the stub object itself. After ViewStub.inflate the stub is detached from its parent, so
   * the views it produced must be reached through the View that inflate returns, not through this
   * field, and a second inflate on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub bookshelfEmpty;

  @NonNull
  public final ImageView bookshelfHeadAddIcon;

  @NonNull
  public final ImageView bookshelfHeadBookdetailIcon;

  @NonNull
  public final ImageView bookshelfHeadDeleteIcon;

  @NonNull
  public final ImageView bookshelfHeadHistoryIcon;

  @NonNull
  public final FrameLayout bookshelfHeadHourGlassxRoot;

  @NonNull
  public final ImageView bookshelfHeadHourglassxIcon;

  @NonNull
  public final ImageView bookshelfHeadHourglassxRedPoint;

  @NonNull
  public final ImageView bookshelfHeadMovetoIcon;

  @NonNull
  public final ImageView bookshelfHeadSearchIcon;

  @NonNull
  public final ImageView bookshelfHeadShareIcon;

  @NonNull
  public final BookShelfPullLayout bookshelfPullLayout;

  /**
   * This and vTopStatusBarView are typed as plain View, so the layout may use any view class for
   * them and bind checks only that the ID exists; every other field also checks the element's
   * class.
   */
  @NonNull
  public final View divBetweenEditFilter;

  @NonNull
  public final FrameLayout flSubBarContainer;

  @NonNull
  public final FrameLayout flTitleBarFilter;

  @NonNull
  public final FrameLayout flleft;

  /**
   * Typed as ImageWithDelete, so the element with ID float_image_view_id must be that class or a
   * subclass; any other class makes the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ImageWithDelete floatImageViewId;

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
  public final LinearLayout layoutVipEnter;

  @NonNull
  public final LinearLayout layoutWelfareEnter;

  @NonNull
  public final LinearLayout llShelfFilterPanel;

  @NonNull
  public final LinearLayout llTopRightIcons;

  @NonNull
  public final RelativeLayout rlShelfEditTopBar;

  @NonNull
  public final RelativeLayout rlShelfSubBar;

  /**
   * This and the three other filter RecyclerViews are handed over as found: nothing here sets an
   * adapter or layout manager on them, so whatever they need beyond the layout's own attributes
   * must be set by the code that holds the binding.
   */
  @NonNull
  public final RecyclerView rvFilterBookStatus;

  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final RecyclerView rvFilterProgress;

  @NonNull
  public final RecyclerView rvFilterSrcType;

  @NonNull
  public final FrameLayout topGenresId;

  @NonNull
  public final TextView tvEnterVoucher;

  @NonNull
  public final TextView tvLimitFloatTextTop;

  @NonNull
  public final ImageView tvRightFinish;

  /**
   * The six fields typed AppCompatTextView sit beside others typed plain TextView. Changing an
   * element's class in the layout therefore means changing its field type here too, or bind fails
   * its cast for that view.
   */
  @NonNull
  public final AppCompatTextView tvShelfEditDone;

  @NonNull
  public final AppCompatTextView tvShelfEditSelectAll;

  @NonNull
  public final AppCompatTextView tvShelfEditSelection;

  @NonNull
  public final AppCompatTextView tvShelfTopEdit;

  @NonNull
  public final AppCompatTextView tvShelfTopExitFilter;

  @NonNull
  public final AppCompatTextView tvShelfTopFilter;

  @NonNull
  public final TextView tvVipSubscribePrice;

  @NonNull
  public final View vTopStatusBarView;

  public HomeShelfLayoutBinding(@NonNull BookShelf_EX rootView,
      @NonNull ViewGridBookShelf bookShelfGridShelfID, @NonNull TextView bookShelfHeadCenterID,
      @NonNull RelativeLayout bookShelfHeadID, @NonNull ViewStub bookshelfEmpty,
      @NonNull ImageView bookshelfHeadAddIcon, @NonNull ImageView bookshelfHeadBookdetailIcon,
      @NonNull ImageView bookshelfHeadDeleteIcon, @NonNull ImageView bookshelfHeadHistoryIcon,
      @NonNull FrameLayout bookshelfHeadHourGlassxRoot,
      @NonNull ImageView bookshelfHeadHourglassxIcon,
      @NonNull ImageView bookshelfHeadHourglassxRedPoint,
      @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadSearchIcon,
      @NonNull ImageView bookshelfHeadShareIcon, @NonNull BookShelfPullLayout bookshelfPullLayout,
      @NonNull View divBetweenEditFilter, @NonNull FrameLayout flSubBarContainer,
      @NonNull FrameLayout flTitleBarFilter, @NonNull FrameLayout flleft,
      @NonNull ImageWithDelete floatImageViewId, @NonNull ImageView ivFloatLimitClose,
      @NonNull ImageView ivFloatLimitTag, @NonNull ImageView ivLimitBallBg,
      @NonNull TextView ivLimitFloatCountdown, @NonNull ImageView ivRetainFloatClose,
      @NonNull TextView ivRetainFloatCountdown, @NonNull TextView ivRetainFloatText,
      @NonNull FrameLayout layoutLimitFloatView, @NonNull FrameLayout layoutRetainFloatView,
      @NonNull LinearLayout layoutVipEnter, @NonNull LinearLayout layoutWelfareEnter,
      @NonNull LinearLayout llShelfFilterPanel, @NonNull LinearLayout llTopRightIcons,
      @NonNull RelativeLayout rlShelfEditTopBar, @NonNull RelativeLayout rlShelfSubBar,
      @NonNull RecyclerView rvFilterBookStatus, @NonNull RecyclerView rvFilterCategory,
      @NonNull RecyclerView rvFilterProgress, @NonNull RecyclerView rvFilterSrcType,
      @NonNull FrameLayout topGenresId, @NonNull TextView tvEnterVoucher,
      @NonNull TextView tvLimitFloatTextTop, @NonNull ImageView tvRightFinish,
      @NonNull AppCompatTextView tvShelfEditDone, @NonNull AppCompatTextView tvShelfEditSelectAll,
      @NonNull AppCompatTextView tvShelfEditSelection, @NonNull AppCompatTextView tvShelfTopEdit,
      @NonNull AppCompatTextView tvShelfTopExitFilter, @NonNull AppCompatTextView tvShelfTopFilter,
      @NonNull TextView tvVipSubscribePrice, @NonNull View vTopStatusBarView) {
    // Each field is assigned once here and, being final, never changes, so a view later removed
    // from or replaced in the tree is still the one the binding refers to.
    this.rootView = rootView;
    this.bookShelfGridShelfID = bookShelfGridShelfID;
    this.bookShelfHeadCenterID = bookShelfHeadCenterID;
    this.bookShelfHeadID = bookShelfHeadID;
    this.bookshelfEmpty = bookshelfEmpty;
    this.bookshelfHeadAddIcon = bookshelfHeadAddIcon;
    this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
    this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
    this.bookshelfHeadHistoryIcon = bookshelfHeadHistoryIcon;
    this.bookshelfHeadHourGlassxRoot = bookshelfHeadHourGlassxRoot;
    this.bookshelfHeadHourglassxIcon = bookshelfHeadHourglassxIcon;
    this.bookshelfHeadHourglassxRedPoint = bookshelfHeadHourglassxRedPoint;
    this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
    this.bookshelfHeadSearchIcon = bookshelfHeadSearchIcon;
    this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
    this.bookshelfPullLayout = bookshelfPullLayout;
    this.divBetweenEditFilter = divBetweenEditFilter;
    this.flSubBarContainer = flSubBarContainer;
    this.flTitleBarFilter = flTitleBarFilter;
    this.flleft = flleft;
    this.floatImageViewId = floatImageViewId;
    this.ivFloatLimitClose = ivFloatLimitClose;
    this.ivFloatLimitTag = ivFloatLimitTag;
    this.ivLimitBallBg = ivLimitBallBg;
    this.ivLimitFloatCountdown = ivLimitFloatCountdown;
    this.ivRetainFloatClose = ivRetainFloatClose;
    this.ivRetainFloatCountdown = ivRetainFloatCountdown;
    this.ivRetainFloatText = ivRetainFloatText;
    this.layoutLimitFloatView = layoutLimitFloatView;
    this.layoutRetainFloatView = layoutRetainFloatView;
    this.layoutVipEnter = layoutVipEnter;
    this.layoutWelfareEnter = layoutWelfareEnter;
    this.llShelfFilterPanel = llShelfFilterPanel;
    this.llTopRightIcons = llTopRightIcons;
    this.rlShelfEditTopBar = rlShelfEditTopBar;
    this.rlShelfSubBar = rlShelfSubBar;
    this.rvFilterBookStatus = rvFilterBookStatus;
    this.rvFilterCategory = rvFilterCategory;
    this.rvFilterProgress = rvFilterProgress;
    this.rvFilterSrcType = rvFilterSrcType;
    this.topGenresId = topGenresId;
    this.tvEnterVoucher = tvEnterVoucher;
    this.tvLimitFloatTextTop = tvLimitFloatTextTop;
    this.tvRightFinish = tvRightFinish;
    this.tvShelfEditDone = tvShelfEditDone;
    this.tvShelfEditSelectAll = tvShelfEditSelectAll;
    this.tvShelfEditSelection = tvShelfEditSelection;
    this.tvShelfTopEdit = tvShelfTopEdit;
    this.tvShelfTopExitFilter = tvShelfTopExitFilter;
    this.tvShelfTopFilter = tvShelfTopFilter;
    this.tvVipSubscribePrice = tvVipSubscribePrice;
    this.vTopStatusBarView = vTopStatusBarView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to BookShelf_EX, so callers get the
   * shelf's own methods without a cast; every call returns the same object.
   */
  @Override
  @NonNull
  public BookShelf_EX getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing the
    // parent still gives the root its layout parameters, and attaching by hand below keeps the
    // returned view the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.home_shelf_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from root even when it is attached, so views elsewhere in the parent are never
    // searched and cannot satisfy a missing ID.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one from inflate; it must be a BookShelf_EX and
   * contain every ID looked up below, or the call throws.
   */
  @NonNull
  public static HomeShelfLayoutBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    String missingId;
    // The labeled block gives one exit for every failed lookup: a null result breaks out to the
    // throw below, while full success returns from inside, so the throw is reached only when a
    // view is missing.
    missingId: {
      // Lookups stop at the first missing view, so the error names only that one; with both
      // bookShelf_GridShelf_ID and bookshelf_empty absent, the message ends in
      // bookShelfGridShelfID, the field name rather than the layout ID.
      missingId = "bookShelfGridShelfID";
      // findViewById searches rootView and all its descendants, and as a generic call it casts the
      // result to the declared type at this assignment; a view with this ID but another class
      // throws ClassCastException here, before the null check.
      ViewGridBookShelf bookShelfGridShelfID = rootView.findViewById(R.id.bookShelf_GridShelf_ID);
      if (bookShelfGridShelfID == null) {
        break missingId;
      }

      missingId = "bookShelfHeadCenterID";
      TextView bookShelfHeadCenterID = rootView.findViewById(R.id.bookShelf_head_Center_ID);
      if (bookShelfHeadCenterID == null) {
        break missingId;
      }

      missingId = "bookShelfHeadID";
      RelativeLayout bookShelfHeadID = rootView.findViewById(R.id.bookShelf_head_ID);
      if (bookShelfHeadID == null) {
        break missingId;
      }

      missingId = "bookshelfEmpty";
      // bind has to run before the stub is inflated: inflating removes the stub from the tree,
      // after which this lookup no longer returns it.
      ViewStub bookshelfEmpty = rootView.findViewById(R.id.bookshelf_empty);
      if (bookshelfEmpty == null) {
        break missingId;
      }

      missingId = "bookshelfHeadAddIcon";
      ImageView bookshelfHeadAddIcon = rootView.findViewById(R.id.bookshelf_head_add_icon);
      if (bookshelfHeadAddIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadBookdetailIcon";
      ImageView bookshelfHeadBookdetailIcon = rootView.findViewById(R.id.bookshelf_head_bookdetail_icon);
      if (bookshelfHeadBookdetailIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadDeleteIcon";
      ImageView bookshelfHeadDeleteIcon = rootView.findViewById(R.id.bookshelf_head_delete_icon);
      if (bookshelfHeadDeleteIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadHistoryIcon";
      ImageView bookshelfHeadHistoryIcon = rootView.findViewById(R.id.bookshelf_head_history_icon);
      if (bookshelfHeadHistoryIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadHourGlassxRoot";
      FrameLayout bookshelfHeadHourGlassxRoot = rootView.findViewById(R.id.bookshelf_head_hour_glassx_root);
      if (bookshelfHeadHourGlassxRoot == null) {
        break missingId;
      }

      missingId = "bookshelfHeadHourglassxIcon";
      ImageView bookshelfHeadHourglassxIcon = rootView.findViewById(R.id.bookshelf_head_hourglassx_icon);
      if (bookshelfHeadHourglassxIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadHourglassxRedPoint";
      ImageView bookshelfHeadHourglassxRedPoint = rootView.findViewById(R.id.bookshelf_head_hourglassx_red_point);
      if (bookshelfHeadHourglassxRedPoint == null) {
        break missingId;
      }

      missingId = "bookshelfHeadMovetoIcon";
      ImageView bookshelfHeadMovetoIcon = rootView.findViewById(R.id.bookshelf_head_moveto_icon);
      if (bookshelfHeadMovetoIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadSearchIcon";
      ImageView bookshelfHeadSearchIcon = rootView.findViewById(R.id.bookshelf_head_search_icon);
      if (bookshelfHeadSearchIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadShareIcon";
      ImageView bookshelfHeadShareIcon = rootView.findViewById(R.id.bookshelf_head_share_icon);
      if (bookshelfHeadShareIcon == null) {
        break missingId;
      }

      missingId = "bookshelfPullLayout";
      BookShelfPullLayout bookshelfPullLayout = rootView.findViewById(R.id.bookshelf_pull_layout);
      if (bookshelfPullLayout == null) {
        break missingId;
      }

      missingId = "divBetweenEditFilter";
      View divBetweenEditFilter = rootView.findViewById(R.id.div_between_edit_filter);
      if (divBetweenEditFilter == null) {
        break missingId;
      }

      missingId = "flSubBarContainer";
      FrameLayout flSubBarContainer = rootView.findViewById(R.id.fl_sub_bar_container);
      if (flSubBarContainer == null) {
        break missingId;
      }

      missingId = "flTitleBarFilter";
      FrameLayout flTitleBarFilter = rootView.findViewById(R.id.fl_title_bar_filter);
      if (flTitleBarFilter == null) {
        break missingId;
      }

      missingId = "flleft";
      FrameLayout flleft = rootView.findViewById(R.id.flleft);
      if (flleft == null) {
        break missingId;
      }

      missingId = "floatImageViewId";
      ImageWithDelete floatImageViewId = rootView.findViewById(R.id.float_image_view_id);
      if (floatImageViewId == null) {
        break missingId;
      }

      missingId = "ivFloatLimitClose";
      ImageView ivFloatLimitClose = rootView.findViewById(R.id.iv_float_limit_close);
      if (ivFloatLimitClose == null) {
        break missingId;
      }

      missingId = "ivFloatLimitTag";
      ImageView ivFloatLimitTag = rootView.findViewById(R.id.iv_float_limit_tag);
      if (ivFloatLimitTag == null) {
        break missingId;
      }

      missingId = "ivLimitBallBg";
      ImageView ivLimitBallBg = rootView.findViewById(R.id.iv_limit_ball_bg);
      if (ivLimitBallBg == null) {
        break missingId;
      }

      missingId = "ivLimitFloatCountdown";
      TextView ivLimitFloatCountdown = rootView.findViewById(R.id.iv_limit_float_countdown);
      if (ivLimitFloatCountdown == null) {
        break missingId;
      }

      missingId = "ivRetainFloatClose";
      ImageView ivRetainFloatClose = rootView.findViewById(R.id.iv_retain_float_close);
      if (ivRetainFloatClose == null) {
        break missingId;
      }

      missingId = "ivRetainFloatCountdown";
      TextView ivRetainFloatCountdown = rootView.findViewById(R.id.iv_retain_float_countdown);
      if (ivRetainFloatCountdown == null) {
        break missingId;
      }

      missingId = "ivRetainFloatText";
      TextView ivRetainFloatText = rootView.findViewById(R.id.iv_retain_float_text);
      if (ivRetainFloatText == null) {
        break missingId;
      }

      missingId = "layoutLimitFloatView";
      FrameLayout layoutLimitFloatView = rootView.findViewById(R.id.layout_limit_float_view);
      if (layoutLimitFloatView == null) {
        break missingId;
      }

      missingId = "layoutRetainFloatView";
      FrameLayout layoutRetainFloatView = rootView.findViewById(R.id.layout_retain_float_view);
      if (layoutRetainFloatView == null) {
        break missingId;
      }

      missingId = "layoutVipEnter";
      LinearLayout layoutVipEnter = rootView.findViewById(R.id.layout_vip_enter);
      if (layoutVipEnter == null) {
        break missingId;
      }

      missingId = "layoutWelfareEnter";
      LinearLayout layoutWelfareEnter = rootView.findViewById(R.id.layout_welfare_enter);
      if (layoutWelfareEnter == null) {
        break missingId;
      }

      missingId = "llShelfFilterPanel";
      LinearLayout llShelfFilterPanel = rootView.findViewById(R.id.ll_shelf_filter_panel);
      if (llShelfFilterPanel == null) {
        break missingId;
      }

      missingId = "llTopRightIcons";
      LinearLayout llTopRightIcons = rootView.findViewById(R.id.ll_top_right_icons);
      if (llTopRightIcons == null) {
        break missingId;
      }

      missingId = "rlShelfEditTopBar";
      RelativeLayout rlShelfEditTopBar = rootView.findViewById(R.id.rl_shelf_edit_top_bar);
      if (rlShelfEditTopBar == null) {
        break missingId;
      }

      missingId = "rlShelfSubBar";
      RelativeLayout rlShelfSubBar = rootView.findViewById(R.id.rl_shelf_sub_bar);
      if (rlShelfSubBar == null) {
        break missingId;
      }

      missingId = "rvFilterBookStatus";
      RecyclerView rvFilterBookStatus = rootView.findViewById(R.id.rv_filter_book_status);
      if (rvFilterBookStatus == null) {
        break missingId;
      }

      missingId = "rvFilterCategory";
      RecyclerView rvFilterCategory = rootView.findViewById(R.id.rv_filter_category);
      if (rvFilterCategory == null) {
        break missingId;
      }

      missingId = "rvFilterProgress";
      RecyclerView rvFilterProgress = rootView.findViewById(R.id.rv_filter_progress);
      if (rvFilterProgress == null) {
        break missingId;
      }

      missingId = "rvFilterSrcType";
      RecyclerView rvFilterSrcType = rootView.findViewById(R.id.rv_filter_src_type);
      if (rvFilterSrcType == null) {
        break missingId;
      }

      missingId = "topGenresId";
      FrameLayout topGenresId = rootView.findViewById(R.id.top_genres_id);
      if (topGenresId == null) {
        break missingId;
      }

      missingId = "tvEnterVoucher";
      TextView tvEnterVoucher = rootView.findViewById(R.id.tv_enter_voucher);
      if (tvEnterVoucher == null) {
        break missingId;
      }

      missingId = "tvLimitFloatTextTop";
      TextView tvLimitFloatTextTop = rootView.findViewById(R.id.tv_limit_float_text_top);
      if (tvLimitFloatTextTop == null) {
        break missingId;
      }

      missingId = "tvRightFinish";
      ImageView tvRightFinish = rootView.findViewById(R.id.tvRightFinish);
      if (tvRightFinish == null) {
        break missingId;
      }

      missingId = "tvShelfEditDone";
      AppCompatTextView tvShelfEditDone = rootView.findViewById(R.id.tv_shelf_edit_done);
      if (tvShelfEditDone == null) {
        break missingId;
      }

      missingId = "tvShelfEditSelectAll";
      AppCompatTextView tvShelfEditSelectAll = rootView.findViewById(R.id.tv_shelf_edit_select_all);
      if (tvShelfEditSelectAll == null) {
        break missingId;
      }

      missingId = "tvShelfEditSelection";
      AppCompatTextView tvShelfEditSelection = rootView.findViewById(R.id.tv_shelf_edit_selection);
      if (tvShelfEditSelection == null) {
        break missingId;
      }

      missingId = "tvShelfTopEdit";
      AppCompatTextView tvShelfTopEdit = rootView.findViewById(R.id.tv_shelf_top_edit);
      if (tvShelfTopEdit == null) {
        break missingId;
      }

      missingId = "tvShelfTopExitFilter";
      AppCompatTextView tvShelfTopExitFilter = rootView.findViewById(R.id.tv_shelf_top_exit_filter);
      if (tvShelfTopExitFilter == null) {
        break missingId;
      }

      missingId = "tvShelfTopFilter";
      AppCompatTextView tvShelfTopFilter = rootView.findViewById(R.id.tv_shelf_top_filter);
      if (tvShelfTopFilter == null) {
        break missingId;
      }

      missingId = "tvVipSubscribePrice";
      TextView tvVipSubscribePrice = rootView.findViewById(R.id.tv_vip_subscribe_price);
      if (tvVipSubscribePrice == null) {
        break missingId;
      }

      // Once this last lookup passes, every local above is known to be non-null, which lets the
      // constructor call below pass them on with no further tests.
      missingId = "vTopStatusBarView";
      View vTopStatusBarView = rootView.findViewById(R.id.v_top_status_bar_view);
      if (vTopStatusBarView == null) {
        break missingId;
      }

      // The cast to BookShelf_EX comes only after all 51 lookups succeed, so a root of the wrong
      // class with every child present fails here with ClassCastException. Argument order must
      // match the constructor exactly: neighbouring parameters such as ivRetainFloatCountdown and
      // ivRetainFloatText share a type, so a swap would still compile.
      return new HomeShelfLayoutBinding((BookShelf_EX) rootView, bookShelfGridShelfID,
          bookShelfHeadCenterID, bookShelfHeadID, bookshelfEmpty, bookshelfHeadAddIcon,
          bookshelfHeadBookdetailIcon, bookshelfHeadDeleteIcon, bookshelfHeadHistoryIcon,
          bookshelfHeadHourGlassxRoot, bookshelfHeadHourglassxIcon, bookshelfHeadHourglassxRedPoint,
          bookshelfHeadMovetoIcon, bookshelfHeadSearchIcon, bookshelfHeadShareIcon,
          bookshelfPullLayout, divBetweenEditFilter, flSubBarContainer, flTitleBarFilter, flleft,
          floatImageViewId, ivFloatLimitClose, ivFloatLimitTag, ivLimitBallBg,
          ivLimitFloatCountdown, ivRetainFloatClose, ivRetainFloatCountdown, ivRetainFloatText,
          layoutLimitFloatView, layoutRetainFloatView, layoutVipEnter, layoutWelfareEnter,
          llShelfFilterPanel, llTopRightIcons, rlShelfEditTopBar, rlShelfSubBar,
          rvFilterBookStatus, rvFilterCategory, rvFilterProgress, rvFilterSrcType, topGenresId,
          tvEnterVoucher, tvLimitFloatTextTop, tvRightFinish, tvShelfEditDone, tvShelfEditSelectAll,
          tvShelfEditSelection, tvShelfTopEdit, tvShelfTopExitFilter, tvShelfTopFilter,
          tvVipSubscribePrice, vTopStatusBarView);
    }
    // Reached only through a break, so missingId holds the field name of the first view not found;
    // throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
