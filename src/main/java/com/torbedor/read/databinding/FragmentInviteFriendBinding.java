/*
 * Binds the fragment_invite_friend layout, keeping a typed, final reference to its
 * ConstraintLayout root and to each child view it requires. The children include a MaterialButton,
 * image and text views, plain View shapes, a nested ConstraintLayout, a NestedScrollView, a
 * TabLayout, a MarqueeView and a ViewPager2. inflate builds the tree detached, optionally adds it
 * to a parent, and passes the root to bind. bind looks the children up in the same order as the
 * fields are declared and throws on the first one that is absent, so a binding only exists once
 * every lookup has succeeded.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.MarqueeView;

public final class FragmentInviteFriendBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInvite;

  /**
   * A second ConstraintLayout in the tree, separate from rootView. findViewById searches the whole
   * subtree, so any view nested in it is still found from the root rather than through this field.
   */
  @NonNull
  public final ConstraintLayout clRect;

  /**
   * The imageViewN and textViewN fields keep their layout IDs as written, gaps in the numbering
   * included. imageView10 comes before imageView2 because the names are ordered as text, and bind
   * looks them up in that same order.
   */
  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRectDecor;

  /**
   * ivRedPack1 to ivRedPack3, tvRewardNum1 to tvRewardNum3 and vRect1 to vRect3 are separate
   * fields with separate IDs ending _1 to _3; nothing groups them, so code that updates all three
   * must name each one.
   */
  @NonNull
  public final AppCompatImageView ivRedPack1;

  @NonNull
  public final AppCompatImageView ivRedPack2;

  @NonNull
  public final AppCompatImageView ivRedPack3;

  /**
   * MarqueeView is this app's own class; bind only checks that the view with ID marquee exists and
   * can be cast to it.
   */
  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvGotVouchers;

  @NonNull
  public final AppCompatTextView tvInvitedPeople;

  @NonNull
  public final AppCompatTextView tvLabelPeople;

  @NonNull
  public final AppCompatTextView tvLabelVouchers;

  /**
   * Declared as TextView rather than AppCompatTextView, so the view under tv_net_error may be any
   * TextView subclass, AppCompatTextView included.
   */
  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView tvRewardNum1;

  @NonNull
  public final AppCompatTextView tvRewardNum2;

  @NonNull
  public final AppCompatTextView tvRewardNum3;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  /**
   * vLine, vMask and the three vRect fields are plain View, so their lookups do no cast and accept
   * any widget type with the matching ID.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vRect1;

  @NonNull
  public final View vRect2;

  @NonNull
  public final View vRect3;

  /**
   * The last view bind looks up; its lookup reads the ID view_pager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInvite, @NonNull ConstraintLayout clRect,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView9,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRectDecor,
      @NonNull AppCompatImageView ivRedPack1, @NonNull AppCompatImageView ivRedPack2,
      @NonNull AppCompatImageView ivRedPack3, @NonNull MarqueeView marquee,
      @NonNull NestedScrollView nsvContainer, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView tvCopyLink, @NonNull AppCompatTextView tvFacebook,
      @NonNull AppCompatTextView tvGotVouchers, @NonNull AppCompatTextView tvInvitedPeople,
      @NonNull AppCompatTextView tvLabelPeople, @NonNull AppCompatTextView tvLabelVouchers,
      @NonNull TextView tvNetError, @NonNull AppCompatTextView tvRewardNum1,
      @NonNull AppCompatTextView tvRewardNum2, @NonNull AppCompatTextView tvRewardNum3,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll, @NonNull AppCompatTextView tvWhatsapp,
      @NonNull View vLine, @NonNull View vMask, @NonNull View vRect1, @NonNull View vRect2,
      @NonNull View vRect3, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clRect = clRect;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.ivRectDecor = ivRectDecor;
    this.ivRedPack1 = ivRedPack1;
    this.ivRedPack2 = ivRedPack2;
    this.ivRedPack3 = ivRedPack3;
    this.marquee = marquee;
    this.nsvContainer = nsvContainer;
    this.tabLayout = tabLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvCopyLink = tvCopyLink;
    this.tvFacebook = tvFacebook;
    this.tvGotVouchers = tvGotVouchers;
    this.tvInvitedPeople = tvInvitedPeople;
    this.tvLabelPeople = tvLabelPeople;
    this.tvLabelVouchers = tvLabelVouchers;
    this.tvNetError = tvNetError;
    this.tvRewardNum1 = tvRewardNum1;
    this.tvRewardNum2 = tvRewardNum2;
    this.tvRewardNum3 = tvRewardNum3;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvWhatsapp = tvWhatsapp;
    this.vLine = vLine;
    this.vMask = vMask;
    this.vRect1 = vRect1;
    this.vRect2 = vRect2;
    this.vRect3 = vRect3;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached, and the root gets no
   * LayoutParams from a parent.
   */
  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; the parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup follows one pattern: record the field's name in missingId, search rootView's
   * subtree for the ID, cast to the field's type, and break out of the labelled block on null. The
   * order matters for reporting: if both btn_invite and tv_rule are missing, the message names
   * btnInvite because its lookup runs first.
   */
  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the error can report the missing one.
    String missingId;
    missingId: {
      missingId = "btnInvite";
      // If a view with btn_invite exists but is not a MaterialButton, the cast throws
      // ClassCastException here and no missing-view message is produced.
      MaterialButton btnInvite = (MaterialButton) rootView.findViewById(R.id.btn_invite);
      if (btnInvite == null) {
        break missingId;
      }

      missingId = "clRect";
      ConstraintLayout clRect = (ConstraintLayout) rootView.findViewById(R.id.cl_rect);
      if (clRect == null) {
        break missingId;
      }

      missingId = "imageView10";
      AppCompatImageView imageView10 = (AppCompatImageView) rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView2";
      AppCompatImageView imageView2 = (AppCompatImageView) rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "imageView3";
      AppCompatImageView imageView3 = (AppCompatImageView) rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "imageView5";
      AppCompatImageView imageView5 = (AppCompatImageView) rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "imageView6";
      AppCompatImageView imageView6 = (AppCompatImageView) rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      missingId = "imageView9";
      AppCompatImageView imageView9 = (AppCompatImageView) rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      missingId = "ivBack";
      // ivBack, nsvContainer, tabLayout, tvNetError, tvTitle and viewPager take their ID constants
      // from the storyroom R class, while the layout is inflated from com.torbedor.read.R. The
      // views in the layout must carry those IDs or bind stops here.
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivRectDecor";
      AppCompatImageView ivRectDecor = (AppCompatImageView) rootView.findViewById(R.id.iv_rect_decor);
      if (ivRectDecor == null) {
        break missingId;
      }

      missingId = "ivRedPack1";
      AppCompatImageView ivRedPack1 = (AppCompatImageView) rootView.findViewById(R.id.iv_red_pack_1);
      if (ivRedPack1 == null) {
        break missingId;
      }

      missingId = "ivRedPack2";
      AppCompatImageView ivRedPack2 = (AppCompatImageView) rootView.findViewById(R.id.iv_red_pack_2);
      if (ivRedPack2 == null) {
        break missingId;
      }

      missingId = "ivRedPack3";
      AppCompatImageView ivRedPack3 = (AppCompatImageView) rootView.findViewById(R.id.iv_red_pack_3);
      if (ivRedPack3 == null) {
        break missingId;
      }

      missingId = "marquee";
      MarqueeView marquee = (MarqueeView) rootView.findViewById(R.id.marquee);
      if (marquee == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "textView3";
      // textView3 to textView8 are looked up in numeric order, each under the ID of the same name.
      AppCompatTextView textView3 = (AppCompatTextView) rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView4";
      AppCompatTextView textView4 = (AppCompatTextView) rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      AppCompatTextView textView5 = (AppCompatTextView) rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView6";
      AppCompatTextView textView6 = (AppCompatTextView) rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView7";
      AppCompatTextView textView7 = (AppCompatTextView) rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "textView8";
      AppCompatTextView textView8 = (AppCompatTextView) rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      missingId = "tvCopyLink";
      AppCompatTextView tvCopyLink = (AppCompatTextView) rootView.findViewById(R.id.tv_copy_link);
      if (tvCopyLink == null) {
        break missingId;
      }

      missingId = "tvFacebook";
      AppCompatTextView tvFacebook = (AppCompatTextView) rootView.findViewById(R.id.tv_facebook);
      if (tvFacebook == null) {
        break missingId;
      }

      missingId = "tvGotVouchers";
      AppCompatTextView tvGotVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_got_vouchers);
      if (tvGotVouchers == null) {
        break missingId;
      }

      missingId = "tvInvitedPeople";
      AppCompatTextView tvInvitedPeople = (AppCompatTextView) rootView.findViewById(R.id.tv_invited_people);
      if (tvInvitedPeople == null) {
        break missingId;
      }

      missingId = "tvLabelPeople";
      AppCompatTextView tvLabelPeople = (AppCompatTextView) rootView.findViewById(R.id.tv_label_people);
      if (tvLabelPeople == null) {
        break missingId;
      }

      missingId = "tvLabelVouchers";
      AppCompatTextView tvLabelVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_label_vouchers);
      if (tvLabelVouchers == null) {
        break missingId;
      }

      missingId = "tvNetError";
      // The cast is to TextView, so an AppCompatTextView or any other TextView subclass with this
      // ID passes.
      TextView tvNetError = (TextView) rootView.findViewById(R.id.tv_net_error);
      if (tvNetError == null) {
        break missingId;
      }

      missingId = "tvRewardNum1";
      AppCompatTextView tvRewardNum1 = (AppCompatTextView) rootView.findViewById(R.id.tv_reward_num_1);
      if (tvRewardNum1 == null) {
        break missingId;
      }

      missingId = "tvRewardNum2";
      AppCompatTextView tvRewardNum2 = (AppCompatTextView) rootView.findViewById(R.id.tv_reward_num_2);
      if (tvRewardNum2 == null) {
        break missingId;
      }

      missingId = "tvRewardNum3";
      AppCompatTextView tvRewardNum3 = (AppCompatTextView) rootView.findViewById(R.id.tv_reward_num_3);
      if (tvRewardNum3 == null) {
        break missingId;
      }

      missingId = "tvRule";
      AppCompatTextView tvRule = (AppCompatTextView) rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvViewAll";
      AppCompatTextView tvViewAll = (AppCompatTextView) rootView.findViewById(R.id.tv_view_all);
      if (tvViewAll == null) {
        break missingId;
      }

      missingId = "tvWhatsapp";
      AppCompatTextView tvWhatsapp = (AppCompatTextView) rootView.findViewById(R.id.tv_whatsapp);
      if (tvWhatsapp == null) {
        break missingId;
      }

      missingId = "vLine";
      // findViewById is stored straight into a View here and in the four lookups after it, so only
      // a null result can stop them.
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vMask";
      View vMask = rootView.findViewById(R.id.v_mask);
      if (vMask == null) {
        break missingId;
      }

      missingId = "vRect1";
      View vRect1 = rootView.findViewById(R.id.v_rect_1);
      if (vRect1 == null) {
        break missingId;
      }

      missingId = "vRect2";
      View vRect2 = rootView.findViewById(R.id.v_rect_2);
      if (vRect2 == null) {
        break missingId;
      }

      missingId = "vRect3";
      View vRect3 = rootView.findViewById(R.id.v_rect_3);
      if (vRect3 == null) {
        break missingId;
      }

      // The recorded name differs from the field name viewPager: a layout without view_pager2
      // yields Missing required view with ID: viewPager2.
      missingId = "viewPager2";
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(R.id.view_pager2);
      if (viewPager == null) {
        break missingId;
      }

      // Every argument is a local that passed its null check. The root is cast to ConstraintLayout
      // only now, so a root of another type throws ClassCastException after all lookups have
      // succeeded.
      return new FragmentInviteFriendBinding((ConstraintLayout) rootView, btnInvite, clRect,
          imageView10, imageView2, imageView3, imageView5, imageView6, imageView9, ivBack,
          ivRectDecor, ivRedPack1, ivRedPack2, ivRedPack3, marquee, nsvContainer, tabLayout,
          textView3, textView4, textView5, textView6, textView7, textView8, tvCopyLink, tvFacebook,
          tvGotVouchers, tvInvitedPeople, tvLabelPeople, tvLabelVouchers, tvNetError, tvRewardNum1,
          tvRewardNum2, tvRewardNum3, tvRule, tvTitle, tvViewAll, tvWhatsapp, vLine, vMask, vRect1,
          vRect2, vRect3, viewPager);
    }
    // Reached only through a break, with missingId naming the first lookup that returned null;
    // once one lookup fails, the views after it in the order are never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
