/*
 * Wraps the reader_order_v2 layout and holds one typed, non-null reference per named view, so
 * callers reach views through fields instead of repeated id lookups. The inflate overloads build
 * the view tree and hand its root to bind, which looks up all 32 child ids in a fixed order and
 * either builds the binding or throws on the first id that is absent. Once built, the fields never
 * change, so one instance stays valid for as long as that view tree is in use.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

public final class ReaderOrderV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to this type, so a layout whose
   * root is another kind of view fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnBatch;

  /**
   * SmoothCheckBox is a view type from the app's own extension package, bound here like any
   * platform view.
   */
  @NonNull
  public final SmoothCheckBox cbAuto;

  @NonNull
  public final ConstraintLayout chargeList;

  /**
   * A Flow is a ConstraintLayout helper that positions the views it references, so it has no
   * content of its own.
   */
  @NonNull
  public final Flow flowGroup;

  /**
   * A ConstraintLayout Group drives the visibility of all views it references at once, so hiding a
   * member directly can be overridden by the group.
   */
  @NonNull
  public final Group gpCoupon;

  /**
   * Declared as a Layer, not a Group, even though its name starts like gpCoupon and gpRecharge; a
   * Layer can apply transforms and a background to the views it references.
   */
  @NonNull
  public final Layer gpPaymentWay;

  @NonNull
  public final Group gpRecharge;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final Layer layerAutoBuy;

  @NonNull
  public final Layer layerMain;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  /**
   * Typed as the platform HorizontalScrollView rather than an AppCompat or Material class,
   * matching the type bind looks up.
   */
  @NonNull
  public final HorizontalScrollView paymentTabLayout;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final AppCompatTextView tvAutoBuy;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvCanGet;

  @NonNull
  public final AppCompatTextView tvChargeLoading;

  @NonNull
  public final TextView tvChargeTitle;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvDeletePrice;

  @NonNull
  public final AppCompatTextView tvLabelCoupon;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final Layer useTopupCard;

  /**
   * vLine and the two masks are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMask2;

  /**
   * Stores the references it is given without checking them; bind is the path that guarantees
   * every argument was found in the same tree.
   */
  public ReaderOrderV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox cbAuto,
      @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup, @NonNull Group gpCoupon,
      @NonNull Layer gpPaymentWay, @NonNull Group gpRecharge, @NonNull AppCompatImageView ivLock,
      @NonNull Layer layerAutoBuy, @NonNull Layer layerMain, @NonNull ConstraintLayout llContainer,
      @NonNull AppCompatTextView newbieTip, @NonNull NestedScrollView nsvContainer,
      @NonNull TextView paymentMethodTitle, @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabLayout, @NonNull AppCompatImageView topUpCardCheck,
      @NonNull AppCompatTextView topUpCardTip, @NonNull AppCompatTextView tvAutoBuy,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvCanGet,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
      @NonNull AppCompatTextView tvLabelCoupon, @NonNull AppCompatTextView tvPrice,
      @NonNull Layer useTopupCard, @NonNull View vLine, @NonNull View vMask1, @NonNull View vMask2) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBatch = btnBatch;
    this.cbAuto = cbAuto;
    this.chargeList = chargeList;
    this.flowGroup = flowGroup;
    this.gpCoupon = gpCoupon;
    this.gpPaymentWay = gpPaymentWay;
    this.gpRecharge = gpRecharge;
    this.ivLock = ivLock;
    this.layerAutoBuy = layerAutoBuy;
    this.layerMain = layerMain;
    this.llContainer = llContainer;
    this.newbieTip = newbieTip;
    this.nsvContainer = nsvContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethods = paymentMethods;
    this.paymentTabLayout = paymentTabLayout;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.tvAutoBuy = tvAutoBuy;
    this.tvBalance = tvBalance;
    this.tvCanGet = tvCanGet;
    this.tvChargeLoading = tvChargeLoading;
    this.tvChargeTitle = tvChargeTitle;
    this.tvCoupon = tvCoupon;
    this.tvDeletePrice = tvDeletePrice;
    this.tvLabelCoupon = tvLabelCoupon;
    this.tvPrice = tvPrice;
    this.useTopupCard = useTopupCard;
    this.vLine = vLine;
    this.vMask1 = vMask1;
    this.vMask2 = vMask2;
  }

  /**
   * Returns the same root stored at construction, which is what the ViewBinding interface hands to
   * hosts that need the top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent; attaching is then done by hand, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.reader_order_v2, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the view it is called on, but every id here names a descendant;
   * lookups run in field order, and each one is cast to its declared type, so a view that has a
   * required id but a different class throws ClassCastException instead of reaching the null
   * check.
   */
  @NonNull
  public static ReaderOrderV2Binding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its binding name.
    String missingId;
    // The labelled block lets any failed lookup break straight past the return to the throw at the
    // end, so the only two ways out of this method are a finished binding or an exception.
    missingId: {
      // The name is set before each lookup, so at a break it still holds the name of the view that
      // was just found missing.
      missingId = "btnAction";
      MaterialButton btnAction = rootView.findViewById(R.id.btn_action);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "btnBatch";
      MaterialButton btnBatch = rootView.findViewById(R.id.btn_batch);
      if (btnBatch == null) {
        break missingId;
      }

      missingId = "cbAuto";
      SmoothCheckBox cbAuto = rootView.findViewById(R.id.cb_auto);
      if (cbAuto == null) {
        break missingId;
      }

      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "gpCoupon";
      Group gpCoupon = rootView.findViewById(R.id.gp_coupon);
      if (gpCoupon == null) {
        break missingId;
      }

      missingId = "gpPaymentWay";
      Layer gpPaymentWay = rootView.findViewById(R.id.gp_payment_way);
      if (gpPaymentWay == null) {
        break missingId;
      }

      missingId = "gpRecharge";
      Group gpRecharge = rootView.findViewById(R.id.gp_recharge);
      if (gpRecharge == null) {
        break missingId;
      }

      missingId = "ivLock";
      AppCompatImageView ivLock = rootView.findViewById(R.id.iv_lock);
      if (ivLock == null) {
        break missingId;
      }

      missingId = "layerAutoBuy";
      Layer layerAutoBuy = rootView.findViewById(R.id.layer_auto_buy);
      if (layerAutoBuy == null) {
        break missingId;
      }

      missingId = "layerMain";
      Layer layerMain = rootView.findViewById(R.id.layer_main);
      if (layerMain == null) {
        break missingId;
      }

      missingId = "llContainer";
      ConstraintLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "newbieTip";
      AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
      if (newbieTip == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(R.id.payment_methods);
      if (paymentMethods == null) {
        break missingId;
      }

      missingId = "paymentTabLayout";
      // A missing payment_tab_layout stops the walk here, after sixteen lookups have already
      // succeeded.
      HorizontalScrollView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
      if (paymentTabLayout == null) {
        break missingId;
      }

      missingId = "topUpCardCheck";
      AppCompatImageView topUpCardCheck = rootView.findViewById(R.id.top_up_card_check);
      if (topUpCardCheck == null) {
        break missingId;
      }

      missingId = "topUpCardTip";
      AppCompatTextView topUpCardTip = rootView.findViewById(R.id.top_up_card_tip);
      if (topUpCardTip == null) {
        break missingId;
      }

      missingId = "tvAutoBuy";
      AppCompatTextView tvAutoBuy = rootView.findViewById(R.id.tv_auto_buy);
      if (tvAutoBuy == null) {
        break missingId;
      }

      missingId = "tvBalance";
      AppCompatTextView tvBalance = rootView.findViewById(R.id.tv_balance);
      if (tvBalance == null) {
        break missingId;
      }

      missingId = "tvCanGet";
      AppCompatTextView tvCanGet = rootView.findViewById(R.id.tv_can_get);
      if (tvCanGet == null) {
        break missingId;
      }

      missingId = "tvChargeLoading";
      AppCompatTextView tvChargeLoading = rootView.findViewById(R.id.tv_charge_loading);
      if (tvChargeLoading == null) {
        break missingId;
      }

      missingId = "tvChargeTitle";
      TextView tvChargeTitle = rootView.findViewById(R.id.tv_charge_title);
      if (tvChargeTitle == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      // Example: if tv_coupon is absent, the first 24 lookups succeed, this 25th returns null,
      // missingId is "tvCoupon", and the last 7 ids are never searched.
      AppCompatTextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvDeletePrice";
      AppCompatTextView tvDeletePrice = rootView.findViewById(R.id.tv_delete_price);
      if (tvDeletePrice == null) {
        break missingId;
      }

      missingId = "tvLabelCoupon";
      AppCompatTextView tvLabelCoupon = rootView.findViewById(R.id.tv_label_coupon);
      if (tvLabelCoupon == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "useTopupCard";
      Layer useTopupCard = rootView.findViewById(R.id.use_topup_card);
      if (useTopupCard == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vMask1";
      // The ids for the two masks end in numbers, while their binding names drop the underscore,
      // so an error message shows vMask1 rather than the id name.
      View vMask1 = rootView.findViewById(R.id.v_mask_1);
      if (vMask1 == null) {
        break missingId;
      }

      missingId = "vMask2";
      // Last of the 32 lookups; getting past it means every required view exists with the expected
      // type.
      View vMask2 = rootView.findViewById(R.id.v_mask_2);
      if (vMask2 == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ReaderOrderV2Binding((ConstraintLayout) rootView, btnAction, btnBatch, cbAuto,
          chargeList, flowGroup, gpCoupon, gpPaymentWay, gpRecharge, ivLock, layerAutoBuy,
          layerMain, llContainer, newbieTip, nsvContainer, paymentMethodTitle, paymentMethods,
          paymentTabLayout, topUpCardCheck, topUpCardTip, tvAutoBuy, tvBalance, tvCanGet,
          tvChargeLoading, tvChargeTitle, tvCoupon, tvDeletePrice, tvLabelCoupon, tvPrice,
          useTopupCard, vLine, vMask1, vMask2);
    }
    // Reached only through a break, so missingId is never null here; for example, a layout without
    // v_line gives the message "Missing required view with ID: vLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
