/*
 * Gives typed access to the views of the fragment_subscription layout. That covers a banner, an
 * action button, a gift-code input, a back image, a scroll container and a set of text views.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up twenty-two
 * views by id and builds the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first view that was missing. All fields are final, so the
 * binding keeps pointing at the views from that one tree, and getRoot returns its ConstraintLayout
 * root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * BannerLayout comes from the nativeBookStore view package. The view under the banner id must be
   * that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BannerLayout banner;

  /**
   * The view under btn_action must be a MaterialButton or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAction;

  /**
   * The view under et_gift_code must be an EditText or a subclass. A plain TextView there fails
   * the assignment in bind.
   */
  @NonNull
  public final EditText etGiftCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * NestedScrollView from androidx.core.widget must be found under nsv_container for bind to
   * succeed.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * The numbered text views are fields like any other, and bind requires each of them to be
   * present under its own id.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvGoogleGiftCode;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvSubscriptionFirstOrder;

  @NonNull
  public final TextView tvSubscriptionFirstOrderTips;

  @NonNull
  public final TextView tvSubscriptionTipsDesc;

  @NonNull
  public final TextView tvTitle;

  public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLayout banner, @NonNull MaterialButton btnAction,
      @NonNull EditText etGiftCode, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvGoogleGiftCode,
      @NonNull TextView tvNetError, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvSubscriptionFirstOrder,
      @NonNull TextView tvSubscriptionFirstOrderTips,
      @NonNull TextView tvSubscriptionTipsDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAction = btnAction;
    this.etGiftCode = etGiftCode;
    this.ivBack = ivBack;
    this.nsvContainer = nsvContainer;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvGoogleGiftCode = tvGoogleGiftCode;
    this.tvNetError = tvNetError;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvSubscriptionFirstOrder = tvSubscriptionFirstOrder;
    this.tvSubscriptionFirstOrderTips = tvSubscriptionFirstOrderTips;
    this.tvSubscriptionTipsDesc = tvSubscriptionTipsDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container. The
    // caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it returns the fragment_subscription root rather than
    // the parent, and that root is what bind needs. A non-null parent still supplies layout params
    // for it.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      // Attaching is done by hand only when requested. attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // A break anywhere in this labeled block skips the return and reaches the throw. missingId
    // still holds the name set just before the failed lookup.
    missingId: {
      // Ids in this method come from two classes: com.torbedor.read.storyroom.R.Id here, and
      // R.ViewIds for the textView lookups. Each view is found only under the id from the class
      // named on its line.
      id = R.id.banner;
      // Every id in this method, the textView ones included, is read from R.id of the
      // com.torbedor.read.R class imported above.
      missingId = "banner";
      // findViewById searches rootView and all its descendants, so rootView must be the layout's
      // root or an ancestor of these views.
      BannerLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_action;
      missingId = "btnAction";
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.et_gift_code;
      missingId = "etGiftCode";
      EditText etGiftCode = rootView.findViewById(id);
      if (etGiftCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      // The textView lookups run in name order 11, 12, 15, 16, 4, 5, 6, 7, 8 rather than numeric
      // order. So if textView4 and textView11 are both absent, textView11 is the one reported.
      id = R.id.textView11;
      missingId = "textView11";
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      missingId = "textView12";
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      missingId = "textView15";
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      missingId = "textView16";
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView4;
      missingId = "textView4";
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      missingId = "textView5";
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      missingId = "textView6";
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      missingId = "textView7";
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      missingId = "textView8";
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Lookups continue in field order after the numbered text views, so a failure from here on
      // is reported only when all earlier views were found.
      id = R.id.tv_google_gift_code;
      missingId = "tvGoogleGiftCode";
      TextView tvGoogleGiftCode = rootView.findViewById(id);
      if (tvGoogleGiftCode == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      missingId = "tvNetError";
      TextView tvNetError = rootView.findViewById(id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      missingId = "tvOriginPrice";
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      missingId = "tvPriceDesc";
      TextView tvPriceDesc = rootView.findViewById(id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscription_first_order;
      missingId = "tvSubscriptionFirstOrder";
      TextView tvSubscriptionFirstOrder = rootView.findViewById(id);
      if (tvSubscriptionFirstOrder == null) {
        break missingId;
      }

      id = R.id.tv_subscription_first_order_tips;
      missingId = "tvSubscriptionFirstOrderTips";
      TextView tvSubscriptionFirstOrderTips = rootView.findViewById(id);
      if (tvSubscriptionFirstOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_subscription_tips_desc;
      missingId = "tvSubscriptionTipsDesc";
      TextView tvSubscriptionTipsDesc = rootView.findViewById(id);
      if (tvSubscriptionTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast then requires the layout's
      // root element to be a ConstraintLayout, else ClassCastException is thrown.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, banner, btnAction,
          etGiftCode, ivBack, nsvContainer, textView11, textView12, textView15, textView16,
          textView4, textView5, textView6, textView7, textView8, tvGoogleGiftCode, tvNetError,
          tvOriginPrice, tvPriceDesc, tvSubscriptionFirstOrder, tvSubscriptionFirstOrderTips,
          tvSubscriptionTipsDesc, tvTitle);
    }
    // The message names a field, not a numeric id: a tree lacking tv_net_error, with all earlier
    // views present, yields "Missing required view with ID: tvNetError".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
