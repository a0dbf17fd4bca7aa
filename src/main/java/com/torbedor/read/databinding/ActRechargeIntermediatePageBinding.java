/*
 * Holds typed references to the root and eighteen required child views of the
 * act_recharge_intermediate_page layout, several of them project views such as ImageWithDelete,
 * NoDataView, MaterialProgressBar, ZYTitleBar and ZYViewPager. inflate builds the tree and passes
 * it to bind. bind looks up each child by ID in a fixed order and fails on the first one absent.
 * The constructor only stores the references, and getRoot returns the root FrameLayout that bind
 * received.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class ActRechargeIntermediatePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageWithDelete bannerView;

  @NonNull
  public final AppCompatTextView canGet;

  @NonNull
  public final ImageView firstImage;

  /**
   * Found under the ID layout_activie; the field name differs from the ID.
   */
  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final LinearLayout paymentMethodRoot;

  /**
   * Found under the ID public_top, not under a title-bar ID.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final LinearLayout rechargeRoot;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found under tab_layout_below_v90; it is a second TabLayout, separate from tabLayout.
   */
  @NonNull
  public final TabLayout tabLayoutBelow;

  @NonNull
  public final MaterialButton topUp;

  /**
   * This field and rechargeNameText are found under tv_recharege_first and tv_recharege_name.
   */
  @NonNull
  public final TextView rechargeFirstText;

  @NonNull
  public final TextView rechargeNameText;

  @NonNull
  public final ZYViewPager viewPager;

  @NonNull
  public final ImageView windStyleClose;

  @NonNull
  public final FrameLayout windStyleTitleRoot;

  public ActRechargeIntermediatePageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWithDelete bannerView, @NonNull AppCompatTextView canGet,
      @NonNull ImageView firstImage, @NonNull LinearLayout activeLayout,
      @NonNull FrameLayout container, @NonNull MaterialProgressBar progress,
      @NonNull NoDataView noDataView, @NonNull LinearLayout paymentMethodRoot,
      @NonNull ZYTitleBar titleBar, @NonNull LinearLayout rechargeRoot,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutBelow,
      @NonNull MaterialButton topUp, @NonNull TextView rechargeFirstText,
      @NonNull TextView rechargeNameText, @NonNull ZYViewPager viewPager,
      @NonNull ImageView windStyleClose, @NonNull FrameLayout windStyleTitleRoot) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.canGet = canGet;
    this.firstImage = firstImage;
    this.activeLayout = activeLayout;
    this.container = container;
    this.progress = progress;
    this.noDataView = noDataView;
    this.paymentMethodRoot = paymentMethodRoot;
    this.titleBar = titleBar;
    this.rechargeRoot = rechargeRoot;
    this.tabLayout = tabLayout;
    this.tabLayoutBelow = tabLayoutBelow;
    this.topUp = topUp;
    this.rechargeFirstText = rechargeFirstText;
    this.rechargeNameText = rechargeNameText;
    this.viewPager = viewPager;
    this.windStyleClose = windStyleClose;
    this.windStyleTitleRoot = windStyleTitleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach; the addView below does it instead, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_recharge_intermediate_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step records its ID name before the lookup. If every view up to md_progress exists but
    // no_data_view does not, the block breaks with missingId set to noDataView, and none of the
    // later lookups run.
    missingId: {
      missingId = "bannerViewId";
      // A cast throws ClassCastException when a view with this ID exists but has another type;
      // that case is separate from the null check, which covers a missing view.
      ImageWithDelete bannerView = (ImageWithDelete) rootView.findViewById(R.id.banner_view_id);
      if (bannerView == null) {
        break missingId;
      }

      missingId = "canGet";
      AppCompatTextView canGet = (AppCompatTextView) rootView.findViewById(R.id.can_get);
      if (canGet == null) {
        break missingId;
      }

      // The recorded name follows the ID iv_first, not the field name firstImage, so error
      // messages point at the layout ID.
      missingId = "ivFirst";
      ImageView firstImage = (ImageView) rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      missingId = "layoutActivie";
      LinearLayout activeLayout = (LinearLayout) rootView.findViewById(R.id.layout_activie);
      if (activeLayout == null) {
        break missingId;
      }

      missingId = "llContainer";
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.ll_container);
      if (container == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar progress = (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = (NoDataView) rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "paymentMethodRootId";
      LinearLayout paymentMethodRoot = (LinearLayout) rootView.findViewById(R.id.payment_method_root_id);
      if (paymentMethodRoot == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "rechargeRootId";
      LinearLayout rechargeRoot = (LinearLayout) rootView.findViewById(R.id.recharge_root_id);
      if (rechargeRoot == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The name keeps the ID's V90 suffix, unlike the field tabLayoutBelow.
      missingId = "tabLayoutBelowV90";
      TabLayout tabLayoutBelow = (TabLayout) rootView.findViewById(R.id.tab_layout_below_v90);
      if (tabLayoutBelow == null) {
        break missingId;
      }

      missingId = "topUp";
      MaterialButton topUp = (MaterialButton) rootView.findViewById(R.id.top_up);
      if (topUp == null) {
        break missingId;
      }

      missingId = "tvRecharegeFirst";
      TextView rechargeFirstText = (TextView) rootView.findViewById(R.id.tv_recharege_first);
      if (rechargeFirstText == null) {
        break missingId;
      }

      missingId = "tvRecharegeName";
      TextView rechargeNameText = (TextView) rootView.findViewById(R.id.tv_recharege_name);
      if (rechargeNameText == null) {
        break missingId;
      }

      missingId = "viewPager";
      ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "windStyleClose";
      ImageView windStyleClose = (ImageView) rootView.findViewById(R.id.wind_style_close);
      if (windStyleClose == null) {
        break missingId;
      }

      missingId = "windStyleTitleRoot";
      FrameLayout windStyleTitleRoot = (FrameLayout) rootView.findViewById(R.id.wind_style_title_root);
      if (windStyleTitleRoot == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the two TabLayouts or the two TextViews, would still compile but bind the wrong views. The
      // root cast throws ClassCastException unless the layout root is a FrameLayout.
      return new ActRechargeIntermediatePageBinding((FrameLayout) rootView, bannerView, canGet,
          firstImage, activeLayout, container, progress, noDataView, paymentMethodRoot, titleBar,
          rechargeRoot, tabLayout, tabLayoutBelow, topUp, rechargeFirstText, rechargeNameText,
          viewPager, windStyleClose, windStyleTitleRoot);
    }
    // Reached only after a break, so missingId is set here and names the first absent view in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
