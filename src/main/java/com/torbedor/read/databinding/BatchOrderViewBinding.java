/*
 * Binds the batch_order_view layout to sixteen child views, including a Flow, a Layer and two
 * Space views, when that layout is inflated directly into a caller's container. inflate attaches
 * the content to the given parent and then binds the parent itself. The binding's root is
 * therefore that container, and every lookup searches all of its children. bind resolves the views
 * in a fixed order and throws NullPointerException naming the first one not found. Only one
 * inflate overload exists because a parent is always required.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BatchOrderViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container was passed to
   * inflate, or whatever view the caller passed to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatTextView autoBuyText;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceCoinsText;

  @NonNull
  public final AppCompatTextView balanceIvouchersText;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvDeletePrice;

  @NonNull
  public final Space flowTopSpace;

  @NonNull
  public final Flow batchItemFlow;

  @NonNull
  public final Layer layer;

  @NonNull
  public final View priceInfoBackView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceValueText;

  @NonNull
  public final View splitView;

  /**
   * Nine AppCompatTextView parameters follow one another, and two Space and two View parameters
   * share types. A positional mix-up in bind would compile yet bind the wrong views.
   */
  public BatchOrderViewBinding(@NonNull View rootView, @NonNull Flow batchItemFlow,
      @NonNull Space bottomSpace, @NonNull AppCompatButton actionButton,
      @NonNull Space flowTopSpace, @NonNull Layer layer, @NonNull View priceInfoBackView,
      @NonNull AppCompatTextView autoBuyText, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView balanceCoinsText, @NonNull AppCompatTextView balanceIvouchersText,
      @NonNull AppCompatTextView chargeLoadingText, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvDeletePrice, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView priceValueText, @NonNull View splitView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomSpace = bottomSpace;
    this.autoBuyText = autoBuyText;
    this.balanceText = balanceText;
    this.balanceCoinsText = balanceCoinsText;
    this.balanceIvouchersText = balanceIvouchersText;
    this.chargeLoadingText = chargeLoadingText;
    this.tvCoupon = tvCoupon;
    this.tvDeletePrice = tvDeletePrice;
    this.flowTopSpace = flowTopSpace;
    this.batchItemFlow = batchItemFlow;
    this.layer = layer;
    this.priceInfoBackView = priceInfoBackView;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check makes a null parent fail here
    // with the message parent, instead of at a later call on the null reference.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because a non-null root is
    // given. There is no separate addView step, and the view it returns is not kept.
    inflater.inflate(R.layout.batch_order_view, parent);
    // bind receives the parent, not the inflated content. If parent already holds another view
    // with one of these IDs, findViewById may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static BatchOrderViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each failed check breaks to the throw after this block. For example, with batch_item_flow
    // found but bottome_id missing, the message reads Missing required view with ID: bottomeId.
    missingId: {
      missingId = "batchItemFlow";
      // The cast throws ClassCastException if batch_item_flow is not a Flow, a different failure
      // from the missing-view NullPointerException.
      Flow batchItemFlow = (Flow) rootView.findViewById(R.id.batch_item_flow);
      if (batchItemFlow == null) {
        break missingId;
      }

      missingId = "bottomeId";
      Space bottomSpace = (Space) rootView.findViewById(R.id.bottome_id);
      if (bottomSpace == null) {
        break missingId;
      }

      missingId = "btnAction";
      // This ID comes from the com.torbedor.read.storyroom R class, not the local one. Changing it
      // in that package's resources affects this lookup.
      AppCompatButton actionButton = (AppCompatButton) rootView.findViewById(
          R.id.btn_action);
      if (actionButton == null) {
        break missingId;
      }

      missingId = "flowTop";
      Space flowTopSpace = (Space) rootView.findViewById(R.id.flow_top);
      if (flowTopSpace == null) {
        break missingId;
      }

      missingId = "layer1";
      Layer layer = (Layer) rootView.findViewById(R.id.layer_1);
      if (layer == null) {
        break missingId;
      }

      missingId = "priceInfoBack";
      // priceInfoBackView, like splitView below, is taken as a plain View with no cast, so its XML
      // element type may change without breaking this lookup.
      View priceInfoBackView = rootView.findViewById(R.id.price_info_back);
      if (priceInfoBackView == null) {
        break missingId;
      }

      missingId = "tvAutoBuy";
      AppCompatTextView autoBuyText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_auto_buy);
      if (autoBuyText == null) {
        break missingId;
      }

      missingId = "tvBalance";
      AppCompatTextView balanceText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_balance);
      if (balanceText == null) {
        break missingId;
      }

      missingId = "tvBalanceCoins";
      AppCompatTextView balanceCoinsText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_balance_coins);
      if (balanceCoinsText == null) {
        break missingId;
      }

      missingId = "tvBalanceIvouchers";
      AppCompatTextView balanceIvouchersText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_balance_ivouchers);
      if (balanceIvouchersText == null) {
        break missingId;
      }

      missingId = "tvChargeLoading";
      AppCompatTextView chargeLoadingText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_charge_loading);
      if (chargeLoadingText == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      AppCompatTextView tvCoupon = (AppCompatTextView) rootView.findViewById(
          R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvDeletePrice";
      AppCompatTextView tvDeletePrice = (AppCompatTextView) rootView.findViewById(
          R.id.tv_delete_price);
      if (tvDeletePrice == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView priceText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvPriceValue";
      AppCompatTextView priceValueText = (AppCompatTextView) rootView.findViewById(
          R.id.tv_price_value);
      if (priceValueText == null) {
        break missingId;
      }

      missingId = "vSplit";
      View splitView = rootView.findViewById(R.id.v_split);
      if (splitView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container or view can be bound as long as it holds
      // all sixteen children.
      return new BatchOrderViewBinding(rootView, batchItemFlow, bottomSpace, actionButton, flowTopSpace,
          layer, priceInfoBackView, autoBuyText, balanceText, balanceCoinsText,
          balanceIvouchersText, chargeLoadingText, tvCoupon, tvDeletePrice, priceText,
          priceValueText, splitView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
