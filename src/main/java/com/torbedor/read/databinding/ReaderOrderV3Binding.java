/*
 * Gives typed access to the views of the reader_order_v3 layout, so callers can reach each button,
 * text, group and mask without their own lookups. An instance comes from one of two methods.
 * inflate adds the layout into a given parent and binds against that parent. bind searches any
 * view tree that already exists. bind resolves every id in a fixed order and stops at the first
 * absent one with a NullPointerException that names it, so the constructor runs only once all
 * lookups have succeeded.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * All fields are final and assigned once by the constructor, so an instance keeps pointing at the
 * views found at bind time even if the tree is later rebuilt or those views are removed.
 */
public final class ReaderOrderV3Binding implements ViewBinding {
  /**
   * Declared as plain View because after inflate it is the caller's parent, into which the layout
   * was added, not a view created by this layout; getRoot returns it as is.
   */
  @NonNull
  public final View rootView;

  /**
   * Found under R.id.btn_action; a missing-view error names it btnAction, which is the id in camel
   * case rather than this field's name, and every field here is reported by its id in the same
   * way.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton btnBatch;

  /**
   * Requested as SmoothCheckBox, so the view under cb_auto must be that type; a different widget
   * type there fails with a ClassCastException in bind rather than with the missing-id message.
   */
  @NonNull
  public final SmoothCheckBox autoCheckBox;

  @NonNull
  public final AppCompatCheckBox cbTopUpCard;

  @NonNull
  public final RecyclerView chargeList;

  /**
   * A ConstraintLayout Group holds no children of its own; it applies its visibility to the views
   * it references, so showing or hiding one of those views alone can be undone by the group.
   */
  @NonNull
  public final Group gpPaymentWay;

  @NonNull
  public final Group gpRecharge;

  @NonNull
  public final Group gpRechargeItems;

  /**
   * Looked up under id_recharege_countdown and reported as idRecharegeCountdown when absent; the
   * id spelling is used as it stands in the layout.
   */
  @NonNull
  public final TextView rechargeCountdown;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final AppCompatTextView ivoucherTitle;

  /**
   * A ConstraintLayout Layer helper, which applies its transforms to the views it references
   * instead of containing them; bind still requires it to exist under layer_main.
   */
  @NonNull
  public final Layer mainLayer;

  /**
   * Bound from layout_activie; the error name for it is layoutActivie, so a search by this field's
   * name will not find the id.
   */
  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final LinearLayout autoBuyLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final LinearLayout layoutRecharegeAmount;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatCheckBox newbieTip;

  @NonNull
  public final NestedScrollViewWithMaxHeight containerScrollView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabLayout;

  @NonNull
  public final BannerLayout rechargeBanner;

  @NonNull
  public final AppCompatTextView autoBuyText;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceCoinsText;

  @NonNull
  public final AppCompatTextView balanceIvouchersText;

  @NonNull
  public final AppCompatTextView canGetText;

  @NonNull
  public final AppCompatTextView tvChargeLoading;

  /**
   * Typed as TextView while most neighbouring texts are AppCompatTextView, so bind accepts any
   * TextView subclass under tv_charge_title.
   */
  @NonNull
  public final TextView chargeTitleText;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView deletePriceText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceValueText;

  @NonNull
  public final TextView rechargeFirstText;

  @NonNull
  public final TextView rechargeNameText;

  /**
   * The three masks and the night, menu and split views are plain View, so their lookups can fail
   * only when the id is absent, never through a type mismatch.
   */
  @NonNull
  public final View maskView0;

  @NonNull
  public final View maskView1;

  @NonNull
  public final View maskView2;

  @NonNull
  public final View nightMaskView;

  @NonNull
  public final View menuView;

  @NonNull
  public final View splitView;

  public ReaderOrderV3Binding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox autoCheckBox,
      @NonNull AppCompatCheckBox cbTopUpCard, @NonNull RecyclerView chargeList,
      @NonNull Group gpPaymentWay, @NonNull Group gpRecharge,
      @NonNull Group gpRechargeItems, @NonNull TextView rechargeCountdown,
      @NonNull ImageView firstImage, @NonNull AppCompatImageView lockImage,
      @NonNull AppCompatTextView ivoucherTitle, @NonNull Layer mainLayer,
      @NonNull LinearLayout activeLayout, @NonNull LinearLayout autoBuyLayout,
      @NonNull LinearLayout leftLayout, @NonNull RelativeLayout priceLayout,
      @NonNull LinearLayout layoutRecharegeAmount, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatCheckBox newbieTip,
      @NonNull NestedScrollViewWithMaxHeight containerScrollView,
      @NonNull TextView paymentMethodTitle, @NonNull RechargeWayView paymentTabLayout,
      @NonNull BannerLayout rechargeBanner, @NonNull AppCompatTextView autoBuyText,
      @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView balanceCoinsText,
      @NonNull AppCompatTextView balanceIvouchersText, @NonNull AppCompatTextView canGetText,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView chargeTitleText,
      @NonNull AppCompatTextView couponText, @NonNull AppCompatTextView deletePriceText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView priceValueText,
      @NonNull TextView rechargeFirstText, @NonNull TextView rechargeNameText,
      @NonNull View maskView0, @NonNull View maskView1, @NonNull View maskView2,
      @NonNull View nightMaskView, @NonNull View menuView, @NonNull View splitView) {
    // Each argument goes to the field of the same name; many neighbouring parameters share a type,
    // so an argument swapped in bind's call would still compile and bind the wrong view.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnBatch = btnBatch;
    this.autoCheckBox = autoCheckBox;
    this.cbTopUpCard = cbTopUpCard;
    this.chargeList = chargeList;
    this.gpPaymentWay = gpPaymentWay;
    this.gpRecharge = gpRecharge;
    this.gpRechargeItems = gpRechargeItems;
    this.rechargeCountdown = rechargeCountdown;
    this.firstImage = firstImage;
    this.lockImage = lockImage;
    this.ivoucherTitle = ivoucherTitle;
    this.mainLayer = mainLayer;
    this.activeLayout = activeLayout;
    this.autoBuyLayout = autoBuyLayout;
    this.leftLayout = leftLayout;
    this.priceLayout = priceLayout;
    this.layoutRecharegeAmount = layoutRecharegeAmount;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.newbieTip = newbieTip;
    this.containerScrollView = containerScrollView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.rechargeBanner = rechargeBanner;
    this.autoBuyText = autoBuyText;
    this.balanceText = balanceText;
    this.balanceCoinsText = balanceCoinsText;
    this.balanceIvouchersText = balanceIvouchersText;
    this.canGetText = canGetText;
    this.tvChargeLoading = tvChargeLoading;
    this.chargeTitleText = chargeTitleText;
    this.couponText = couponText;
    this.deletePriceText = deletePriceText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.rechargeFirstText = rechargeFirstText;
    this.rechargeNameText = rechargeNameText;
    this.maskView0 = maskView0;
    this.maskView1 = maskView1;
    this.maskView2 = maskView2;
    this.nightMaskView = nightMaskView;
    this.menuView = menuView;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever rootView was given: the parent after inflate, or the view bind was called
    // with.
    return rootView;
  }

  /**
   * Has no attach flag: the layout is always added to parent, which is why parent cannot be null
   * and why the returned binding's root is parent itself.
   */
  @NonNull
  public static ReaderOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this fails fast with the message parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent; its return
    // value is dropped because all lookups start from parent.
    inflater.inflate(R.layout.reader_order_v3, parent);
    // Searching from parent also covers views that parent held before; findViewById returns the
    // first match it reaches, so such a view with a shared id could be bound in place of the new
    // one.
    return bind(parent);
  }

  /**
   * Accepts any tree that holds all the ids, whether built by inflate or elsewhere; each id is
   * searched among rootView and its descendants, and the first id not found ends the method with
   * an exception.
   */
  @NonNull
  public static ReaderOrderV3Binding bind(@NonNull View rootView) {
    // Each step writes the name before its lookup, so at a break this holds exactly the view that
    // failed.
    String missingId;
    // Labeled block used as the single failure exit: every failed lookup breaks out to the throw
    // below, while the success path returns from inside and never reaches it.
    missingId: {
      missingId = "btnAction";
      // findViewById is generic, so its result is cast implicitly to the declared type; a wrong
      // view type under the id throws ClassCastException here instead of breaking out.
      MaterialButton actionButton = rootView.findViewById(R.id.btn_action);
      if (actionButton == null) {
        break missingId;
      }

      // The order of these steps decides the message when several views are missing: only the
      // first absent one is named, so with both btn_batch and v_split missing the error reports
      // btnBatch.
      missingId = "btnBatch";
      MaterialButton btnBatch = rootView.findViewById(R.id.btn_batch);
      if (btnBatch == null) {
        break missingId;
      }

      missingId = "cbAuto";
      SmoothCheckBox autoCheckBox = rootView.findViewById(R.id.cb_auto);
      if (autoCheckBox == null) {
        break missingId;
      }

      missingId = "cbTopUpCard";
      AppCompatCheckBox cbTopUpCard = rootView.findViewById(R.id.cb_top_up_card);
      if (cbTopUpCard == null) {
        break missingId;
      }

      missingId = "chargeList";
      RecyclerView chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "gpPaymentWay";
      Group gpPaymentWay = rootView.findViewById(R.id.gp_payment_way);
      if (gpPaymentWay == null) {
        break missingId;
      }

      missingId = "gpRecharge";
      Group gpRecharge = rootView.findViewById(R.id.gp_recharge);
      if (gpRecharge == null) {
        break missingId;
      }

      missingId = "gpRechargeItems";
      Group gpRechargeItems = rootView.findViewById(R.id.gp_recharge_items);
      if (gpRechargeItems == null) {
        break missingId;
      }

      missingId = "idRecharegeCountdown";
      TextView rechargeCountdown = rootView.findViewById(R.id.id_recharege_countdown);
      if (rechargeCountdown == null) {
        break missingId;
      }

      missingId = "ivFirst";
      ImageView firstImage = rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      missingId = "ivLock";
      AppCompatImageView lockImage = rootView.findViewById(R.id.iv_lock);
      if (lockImage == null) {
        break missingId;
      }

      missingId = "ivoucherTitle";
      AppCompatTextView ivoucherTitle = rootView.findViewById(R.id.ivoucher_title);
      if (ivoucherTitle == null) {
        break missingId;
      }

      // Helpers such as this Layer and the Groups above are views themselves, so they are found
      // and required like any other widget.
      missingId = "layerMain";
      Layer mainLayer = rootView.findViewById(R.id.layer_main);
      if (mainLayer == null) {
        break missingId;
      }

      missingId = "layoutActivie";
      LinearLayout activeLayout = rootView.findViewById(R.id.layout_activie);
      if (activeLayout == null) {
        break missingId;
      }

      missingId = "layoutAutoBuy";
      LinearLayout autoBuyLayout = rootView.findViewById(R.id.layout_auto_buy);
      if (autoBuyLayout == null) {
        break missingId;
      }

      missingId = "layoutLeft";
      LinearLayout leftLayout = rootView.findViewById(R.id.layout_left);
      if (leftLayout == null) {
        break missingId;
      }

      missingId = "layoutPrice";
      RelativeLayout priceLayout = rootView.findViewById(R.id.layout_price);
      if (priceLayout == null) {
        break missingId;
      }

      missingId = "layoutRecharegeAmount";
      LinearLayout layoutRecharegeAmount = rootView.findViewById(R.id.layout_recharege_amount);
      if (layoutRecharegeAmount == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "llContainer";
      ConstraintLayout containerLayout = rootView.findViewById(R.id.ll_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "newbieTip";
      AppCompatCheckBox newbieTip = rootView.findViewById(R.id.newbie_tip);
      if (newbieTip == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollViewWithMaxHeight containerScrollView = rootView.findViewById(R.id.nsv_container);
      if (containerScrollView == null) {
        break missingId;
      }

      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      missingId = "paymentTabLayout";
      RechargeWayView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
      if (paymentTabLayout == null) {
        break missingId;
      }

      missingId = "rechargeBanner";
      BannerLayout rechargeBanner = rootView.findViewById(R.id.recharge_banner);
      if (rechargeBanner == null) {
        break missingId;
      }

      missingId = "tvAutoBuy";
      AppCompatTextView autoBuyText = rootView.findViewById(R.id.tv_auto_buy);
      if (autoBuyText == null) {
        break missingId;
      }

      missingId = "tvBalance";
      AppCompatTextView balanceText = rootView.findViewById(R.id.tv_balance);
      if (balanceText == null) {
        break missingId;
      }

      missingId = "tvBalanceCoins";
      AppCompatTextView balanceCoinsText = rootView.findViewById(R.id.tv_balance_coins);
      if (balanceCoinsText == null) {
        break missingId;
      }

      missingId = "tvBalanceIvouchers";
      AppCompatTextView balanceIvouchersText = rootView.findViewById(R.id.tv_balance_ivouchers);
      if (balanceIvouchersText == null) {
        break missingId;
      }

      missingId = "tvCanGet";
      AppCompatTextView canGetText = rootView.findViewById(R.id.tv_can_get);
      if (canGetText == null) {
        break missingId;
      }

      missingId = "tvChargeLoading";
      AppCompatTextView tvChargeLoading = rootView.findViewById(R.id.tv_charge_loading);
      if (tvChargeLoading == null) {
        break missingId;
      }

      missingId = "tvChargeTitle";
      TextView chargeTitleText = rootView.findViewById(R.id.tv_charge_title);
      if (chargeTitleText == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      AppCompatTextView couponText = rootView.findViewById(R.id.tv_coupon);
      if (couponText == null) {
        break missingId;
      }

      missingId = "tvDeletePrice";
      AppCompatTextView deletePriceText = rootView.findViewById(R.id.tv_delete_price);
      if (deletePriceText == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView priceText = rootView.findViewById(R.id.tv_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvPriceValue";
      AppCompatTextView priceValueText = rootView.findViewById(R.id.tv_price_value);
      if (priceValueText == null) {
        break missingId;
      }

      missingId = "tvRecharegeFirst";
      TextView rechargeFirstText = rootView.findViewById(R.id.tv_recharege_first);
      if (rechargeFirstText == null) {
        break missingId;
      }

      missingId = "tvRecharegeName";
      TextView rechargeNameText = rootView.findViewById(R.id.tv_recharege_name);
      if (rechargeNameText == null) {
        break missingId;
      }

      missingId = "vMask0";
      View maskView0 = rootView.findViewById(R.id.v_mask_0);
      if (maskView0 == null) {
        break missingId;
      }

      missingId = "vMask1";
      View maskView1 = rootView.findViewById(R.id.v_mask_1);
      if (maskView1 == null) {
        break missingId;
      }

      missingId = "vMask2";
      View maskView2 = rootView.findViewById(R.id.v_mask_2);
      if (maskView2 == null) {
        break missingId;
      }

      missingId = "vMaskNight";
      View nightMaskView = rootView.findViewById(R.id.v_mask_night);
      if (nightMaskView == null) {
        break missingId;
      }

      missingId = "vMenu";
      View menuView = rootView.findViewById(R.id.v_menu);
      if (menuView == null) {
        break missingId;
      }

      missingId = "vSplit";
      View splitView = rootView.findViewById(R.id.v_split);
      if (splitView == null) {
        break missingId;
      }

      // Reached only after all 44 lookups succeed, so every argument is non-null; the argument
      // order must match the constructor's parameter list exactly.
      return new ReaderOrderV3Binding(rootView, actionButton, btnBatch, autoCheckBox, cbTopUpCard, chargeList, gpPaymentWay, gpRecharge, gpRechargeItems, rechargeCountdown, firstImage, lockImage, ivoucherTitle, mainLayer, activeLayout, autoBuyLayout, leftLayout, priceLayout, layoutRecharegeAmount, bottomLayout, containerLayout, newbieTip, containerScrollView, paymentMethodTitle, paymentTabLayout, rechargeBanner, autoBuyText, balanceText, balanceCoinsText, balanceIvouchersText, canGetText, tvChargeLoading, chargeTitleText, couponText, deletePriceText, priceText, priceValueText, rechargeFirstText, rechargeNameText, maskView0, maskView1, maskView2, nightMaskView, menuView, splitView);
    }
    // Reached only through a break; for example, with tv_price absent the message is Missing
    // required view with ID: tvPrice, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
