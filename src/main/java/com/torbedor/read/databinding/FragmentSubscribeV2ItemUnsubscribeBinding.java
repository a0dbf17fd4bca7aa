/*
 * Gives typed access to the views of the fragment_subscribe_v2_item_unsubscribe layout. A tree
 * built by either inflate overload, or passed in by the caller, goes to bind. bind resolves ten
 * child views by id and builds the binding only when all are present. Fields are final and set
 * once in the constructor. getRoot returns the same ConstraintLayout that bind cast from its
 * argument.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemUnsubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * Typed as LinearLayout, so the view under ll_action_btn must be a LinearLayout or a subclass,
   * or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout llActionBtn;

  @NonNull
  public final AppCompatTextView tvBundleValue;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvDescPackRule;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceBase;

  /**
   * Held as a plain View, so the view under v_line may be of any class.
   */
  @NonNull
  public final View vLine;

  public FragmentSubscribeV2ItemUnsubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull LinearLayout llActionBtn,
      @NonNull AppCompatTextView tvBundleValue, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvDescCoin, @NonNull AppCompatTextView tvDescIvoucher,
      @NonNull AppCompatTextView tvDescPackRule, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceBase, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.llActionBtn = llActionBtn;
    this.tvBundleValue = tvBundleValue;
    this.tvCoin = tvCoin;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvDescPackRule = tvDescPackRule;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    // The caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs, while a given
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_unsubscribe, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater. A true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // Each lookup sets missingId before searching, so a break to the throw reports the name of the
    // view that failed. Lookups stop at the first failure.
    missingId: {
      id = R.id.iv_bundle;
      missingId = "ivBundle";
      // findViewById looks through rootView and its descendants, so the views must lie under the
      // root passed in.
      AppCompatImageView ivBundle = rootView.findViewById(id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.ll_action_btn;
      missingId = "llActionBtn";
      LinearLayout llActionBtn = rootView.findViewById(id);
      if (llActionBtn == null) {
        break missingId;
      }

      id = R.id.tv_bundle_value;
      missingId = "tvBundleValue";
      AppCompatTextView tvBundleValue = rootView.findViewById(id);
      if (tvBundleValue == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      missingId = "tvCoin";
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_coin;
      missingId = "tvDescCoin";
      AppCompatTextView tvDescCoin = rootView.findViewById(id);
      if (tvDescCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_ivoucher;
      missingId = "tvDescIvoucher";
      AppCompatTextView tvDescIvoucher = rootView.findViewById(id);
      if (tvDescIvoucher == null) {
        break missingId;
      }

      id = R.id.tv_desc_pack_rule;
      missingId = "tvDescPackRule";
      AppCompatTextView tvDescPackRule = rootView.findViewById(id);
      if (tvDescPackRule == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_base;
      missingId = "tvPriceBase";
      AppCompatTextView tvPriceBase = rootView.findViewById(id);
      if (tvPriceBase == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingId = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other type
      // throws ClassCastException before a binding is made.
      return new FragmentSubscribeV2ItemUnsubscribeBinding((ConstraintLayout) rootView, ivBundle,
          llActionBtn, tvBundleValue, tvCoin, tvDescCoin, tvDescIvoucher, tvDescPackRule, tvPrice,
          tvPriceBase, vLine);
    }
    // The reported name follows lookup order: if both tv_price and tv_price_base are absent,
    // tv_price is searched first, so the message is "Missing required view with ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
