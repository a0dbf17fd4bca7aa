/*
 * Gives typed access to 33 children of the recharge_price_info_view layout, which is inflated
 * directly into a parent the caller supplies rather than under a root of its own. inflate adds the
 * layout's views to parent and then binds against parent, so parent becomes rootView and every
 * lookup searches its whole subtree. bind resolves the children by ID in a fixed order, returns a
 * binding only when all are found, and otherwise throws naming the first missing one. Some
 * children are ConstraintLayout helpers (Group, Layer) or project view classes, each fetched with
 * its exact type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.RechargeVipItemView;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.BtnLayoutActivityView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;
import com.torbedor.read.kt.view.RechargeDiscountBanner;

public final class RechargePriceInfoViewBinding implements ViewBinding {
  /**
   * Typed as plain View, not ConstraintLayout, because it is whatever view bind received; after
   * inflate it is the caller's parent, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Space bannerTopId;

  @NonNull
  public final Space bottomeId;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatCheckBox cbTopUpCard;

  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final RechargeDiscountBanner discountBanner;

  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * A ConstraintLayout Group, which passes visibility changes on to the views it references rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group gpPaymentWay;

  /**
   * layer0, layer1 and priceInfoBack are ConstraintLayout Layer helpers; a Layer applies
   * transforms and a background to its referenced views as one block.
   */
  @NonNull
  public final Layer layer0;

  @NonNull
  public final Layer layer1;

  @NonNull
  public final BtnLayoutActivityView layoutActivie;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final NestedScrollViewWithMaxHeight nsvContainer;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabLayout;

  @NonNull
  public final Layer priceInfoBack;

  @NonNull
  public final BannerLayout rechargeBanner;

  @NonNull
  public final View topBackView;

  @NonNull
  public final AppCompatCheckBox tvAutoBuy;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceCoins;

  @NonNull
  public final AppCompatTextView tvBalanceIvouchers;

  @NonNull
  public final AppCompatTextView tvCanGet;

  @NonNull
  public final Space tvCanGetTop;

  @NonNull
  public final AppCompatTextView tvChargeLoading;

  @NonNull
  public final AppCompatTextView tvChargeTitle;

  @NonNull
  public final Space tvChargeTitleTop;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvDeletePrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceValue;

  @NonNull
  public final View vSplit;

  @NonNull
  public final RechargeVipItemView vipItem;

  /**
   * Stores all 34 references without checks; only instances produced by bind are known to have
   * every field non-null.
   */
  public RechargePriceInfoViewBinding(@NonNull View rootView, @NonNull Space bannerTopId,
      @NonNull Space bottomeId, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatCheckBox cbTopUpCard, @NonNull RecyclerView chargeList,
      @NonNull RechargeDiscountBanner discountBanner, @NonNull FrameLayout flBannerContainer,
      @NonNull Group gpPaymentWay, @NonNull Layer layer0, @NonNull Layer layer1,
      @NonNull BtnLayoutActivityView layoutActivie, @NonNull ConstraintLayout llContainer,
      @NonNull NestedScrollViewWithMaxHeight nsvContainer, @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabLayout, @NonNull Layer priceInfoBack,
      @NonNull BannerLayout rechargeBanner, @NonNull View topBackView,
      @NonNull AppCompatCheckBox tvAutoBuy, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvBalanceCoins, @NonNull AppCompatTextView tvBalanceIvouchers,
      @NonNull AppCompatTextView tvCanGet, @NonNull Space tvCanGetTop,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull AppCompatTextView tvChargeTitle,
      @NonNull Space tvChargeTitleTop, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvDeletePrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceValue, @NonNull View vSplit,
      @NonNull RechargeVipItemView vipItem) {
    this.rootView = rootView;
    this.bannerTopId = bannerTopId;
    this.bottomeId = bottomeId;
    this.btnAction = btnAction;
    this.cbTopUpCard = cbTopUpCard;
    this.chargeList = chargeList;
    this.discountBanner = discountBanner;
    this.flBannerContainer = flBannerContainer;
    this.gpPaymentWay = gpPaymentWay;
    this.layer0 = layer0;
    this.layer1 = layer1;
    this.layoutActivie = layoutActivie;
    this.llContainer = llContainer;
    this.nsvContainer = nsvContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.priceInfoBack = priceInfoBack;
    this.rechargeBanner = rechargeBanner;
    this.topBackView = topBackView;
    this.tvAutoBuy = tvAutoBuy;
    this.tvBalance = tvBalance;
    this.tvBalanceCoins = tvBalanceCoins;
    this.tvBalanceIvouchers = tvBalanceIvouchers;
    this.tvCanGet = tvCanGet;
    this.tvCanGetTop = tvCanGetTop;
    this.tvChargeLoading = tvChargeLoading;
    this.tvChargeTitle = tvChargeTitle;
    this.tvChargeTitleTop = tvChargeTitleTop;
    this.tvCoupon = tvCoupon;
    this.tvDeletePrice = tvDeletePrice;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.vSplit = vSplit;
    this.vipItem = vipItem;
  }

  /**
   * Returns the stored root; after inflate this is the caller's own parent, not a view created
   * from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the layout's views always go straight into parent, so a parent
   * is mandatory.
   */
  @NonNull
  public static RechargePriceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check fails early with a
    // NullPointerException whose message is parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root and returns that root,
    // so its result would just be parent again and is ignored.
    inflater.inflate(R.layout.recharge_price_info_view, parent);
    // Binding against parent makes findViewById search parent and all its descendants, so parent
    // should hold no other view with one of these IDs, as the first match in the traversal is the
    // one returned.
    return bind(parent);
  }

  @NonNull
  public static RechargePriceInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    // The labeled block gives one exit for all 33 checks: a null lookup stores the field's name
    // and breaks past the return to the throw at the end, while success falls through every check
    // to the return.
    missingId: {
      // Order matters for the message: with bannerTopId present but both btnAction and vipItem
      // absent, the lookups stop at btnAction and the exception reads Missing required view with
      // ID: btnAction.
      id = R.id.banner_top_id;
      Space bannerTopId = rootView.findViewById(id);
      if (bannerTopId == null) {
        missingId = "bannerTopId";
        break missingId;
      }

      id = R.id.bottome_id;
      Space bottomeId = rootView.findViewById(id);
      if (bottomeId == null) {
        missingId = "bottomeId";
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        missingId = "btnAction";
        break missingId;
      }

      id = R.id.cb_top_up_card;
      // Each lookup uses the generic findViewById, so a view with the right ID but a different
      // class, such as a plain CheckBox here, throws ClassCastException on assignment instead of
      // producing the missing-view message.
      AppCompatCheckBox cbTopUpCard = rootView.findViewById(id);
      if (cbTopUpCard == null) {
        missingId = "cbTopUpCard";
        break missingId;
      }

      id = R.id.charge_list;
      RecyclerView chargeList = rootView.findViewById(id);
      if (chargeList == null) {
        missingId = "chargeList";
        break missingId;
      }

      id = R.id.discount_banner;
      RechargeDiscountBanner discountBanner = rootView.findViewById(id);
      if (discountBanner == null) {
        missingId = "discountBanner";
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = rootView.findViewById(id);
      if (flBannerContainer == null) {
        missingId = "flBannerContainer";
        break missingId;
      }

      id = R.id.gp_payment_way;
      Group gpPaymentWay = rootView.findViewById(id);
      if (gpPaymentWay == null) {
        missingId = "gpPaymentWay";
        break missingId;
      }

      id = R.id.layer_0;
      Layer layer0 = rootView.findViewById(id);
      if (layer0 == null) {
        missingId = "layer0";
        break missingId;
      }

      id = R.id.layer_1;
      Layer layer1 = rootView.findViewById(id);
      if (layer1 == null) {
        missingId = "layer1";
        break missingId;
      }

      id = R.id.layout_activie;
      BtnLayoutActivityView layoutActivie = rootView.findViewById(id);
      if (layoutActivie == null) {
        missingId = "layoutActivie";
        break missingId;
      }

      id = R.id.ll_container;
      // llContainer is requested as a ConstraintLayout, so the view with this ID must be that
      // class or a subclass; the same holds for nsvContainer and the other project view types
      // below.
      ConstraintLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollViewWithMaxHeight nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        missingId = "nsvContainer";
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = rootView.findViewById(id);
      if (paymentMethodTitle == null) {
        missingId = "paymentMethodTitle";
        break missingId;
      }

      id = R.id.payment_tab_layout;
      RechargeWayView paymentTabLayout = rootView.findViewById(id);
      if (paymentTabLayout == null) {
        missingId = "paymentTabLayout";
        break missingId;
      }

      id = R.id.price_info_back;
      Layer priceInfoBack = rootView.findViewById(id);
      if (priceInfoBack == null) {
        missingId = "priceInfoBack";
        break missingId;
      }

      id = R.id.recharge_banner;
      BannerLayout rechargeBanner = rootView.findViewById(id);
      if (rechargeBanner == null) {
        missingId = "rechargeBanner";
        break missingId;
      }

      id = R.id.top_back_view;
      View topBackView = rootView.findViewById(id);
      if (topBackView == null) {
        missingId = "topBackView";
        break missingId;
      }

      // tvAutoBuy, like cbTopUpCard, is fetched as an AppCompatCheckBox, and tvCanGetTop and
      // tvChargeTitleTop further on are Space views; the field types, not the name prefixes, state
      // what the layout must contain.
      id = R.id.tv_auto_buy;
      AppCompatCheckBox tvAutoBuy = rootView.findViewById(id);
      if (tvAutoBuy == null) {
        missingId = "tvAutoBuy";
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        missingId = "tvBalance";
        break missingId;
      }

      id = R.id.tv_balance_coins;
      AppCompatTextView tvBalanceCoins = rootView.findViewById(id);
      if (tvBalanceCoins == null) {
        missingId = "tvBalanceCoins";
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      AppCompatTextView tvBalanceIvouchers = rootView.findViewById(id);
      if (tvBalanceIvouchers == null) {
        missingId = "tvBalanceIvouchers";
        break missingId;
      }

      id = R.id.tv_can_get;
      AppCompatTextView tvCanGet = rootView.findViewById(id);
      if (tvCanGet == null) {
        missingId = "tvCanGet";
        break missingId;
      }

      id = R.id.tv_can_get_top;
      Space tvCanGetTop = rootView.findViewById(id);
      if (tvCanGetTop == null) {
        missingId = "tvCanGetTop";
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView tvChargeLoading = rootView.findViewById(id);
      if (tvChargeLoading == null) {
        missingId = "tvChargeLoading";
        break missingId;
      }

      id = R.id.tv_charge_title;
      AppCompatTextView tvChargeTitle = rootView.findViewById(id);
      if (tvChargeTitle == null) {
        missingId = "tvChargeTitle";
        break missingId;
      }

      id = R.id.tv_charge_title_top;
      Space tvChargeTitleTop = rootView.findViewById(id);
      if (tvChargeTitleTop == null) {
        missingId = "tvChargeTitleTop";
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        missingId = "tvCoupon";
        break missingId;
      }

      id = R.id.tv_delete_price;
      AppCompatTextView tvDeletePrice = rootView.findViewById(id);
      if (tvDeletePrice == null) {
        missingId = "tvDeletePrice";
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView tvPriceValue = rootView.findViewById(id);
      if (tvPriceValue == null) {
        missingId = "tvPriceValue";
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        missingId = "vSplit";
        break missingId;
      }

      id = R.id.vip_item;
      RechargeVipItemView vipItem = rootView.findViewById(id);
      if (vipItem == null) {
        missingId = "vipItem";
        break missingId;
      }

      // Reached only after all 33 lookups succeed; unlike the sibling bindings, rootView is passed
      // without a cast, so any View type is accepted as root.
      return new RechargePriceInfoViewBinding(rootView, bannerTopId, bottomeId, btnAction,
          cbTopUpCard, chargeList, discountBanner, flBannerContainer, gpPaymentWay, layer0, layer1,
          layoutActivie, llContainer, nsvContainer, paymentMethodTitle, paymentTabLayout,
          priceInfoBack, rechargeBanner, topBackView, tvAutoBuy, tvBalance, tvBalanceCoins,
          tvBalanceIvouchers, tvCanGet, tvCanGetTop, tvChargeLoading, tvChargeTitle,
          tvChargeTitleTop, tvCoupon, tvDeletePrice, tvPrice, tvPriceValue, vSplit, vipItem);
    }
    // NullPointerException is unchecked, so callers of inflate or bind get no compile-time
    // reminder; the message carries the field name rather than the resource name, e.g. bottomeId
    // rather than bottome_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
