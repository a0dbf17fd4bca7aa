/*
 * Gives typed access to the dialog_coupon_arrival layout: a root LinearLayout plus twelve child
 * views, including buttons, images, nested layouts and text fields. The inflate overloads create
 * the view tree and then call bind. bind walks a fixed list of IDs and stops at the first one that
 * does not resolve, reporting it by name in a NullPointerException. Only a fully resolved tree
 * produces a binding, so a caller holding an instance can use every field without null checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogCouponArrivalBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned from getRoot. It is a different
   * field from layout and adLayout, which are found by their own IDs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewUse;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Typed as RelativeLayout, so the view with ID tv_coupon_bg must be a RelativeLayout or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final RelativeLayout tvCouponBg;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvTimeRemind;

  /**
   * Only assigns the looked-up views. The non-null contract on each parameter is met by bind,
   * which throws before calling this constructor if any lookup fails.
   */
  public DialogCouponArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewUse, @NonNull ImageView imageClose,
      @NonNull LinearLayout layout, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView tvCountDown, @NonNull RelativeLayout tvCouponBg,
      @NonNull TextView tvCouponContent, @NonNull TextView tvCouponNum,
      @NonNull TextView tvCouponText, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvTimeRemind) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewUse = btnNewUse;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvCountDown = tvCountDown;
    this.tvCouponBg = tvCouponBg;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponText = tvCouponText;
    this.tvCouponTitle = tvCouponTitle;
    this.tvTimeRemind = tvTimeRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout parameters, which is the same as calling the
    // overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still shapes its
    // layout parameters. Attaching is then done explicitly, so bind always gets the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dialog_coupon_arrival, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponArrivalBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it holds the name of the view that was
    // not found.
    String missingId;
    // Labeled block: each missing view breaks to the throw after the block. The return inside is
    // reached only when all twelve lookups succeed.
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewUse";
      Button btnNewUse = rootView.findViewById(R.id.btn_new_use);
      if (btnNewUse == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "tvCountDown";
      TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
      if (tvCountDown == null) {
        break missingId;
      }

      missingId = "tvCouponBg";
      RelativeLayout tvCouponBg = rootView.findViewById(R.id.tv_coupon_bg);
      if (tvCouponBg == null) {
        break missingId;
      }

      missingId = "tvCouponContent";
      TextView tvCouponContent = rootView.findViewById(R.id.tv_coupon_content);
      if (tvCouponContent == null) {
        break missingId;
      }

      missingId = "tvCouponNum";
      TextView tvCouponNum = rootView.findViewById(R.id.tv_coupon_num);
      if (tvCouponNum == null) {
        break missingId;
      }

      missingId = "tvCouponText";
      TextView tvCouponText = rootView.findViewById(R.id.tv_coupon_text);
      if (tvCouponText == null) {
        break missingId;
      }

      missingId = "tvCouponTitle";
      TextView tvCouponTitle = rootView.findViewById(R.id.tv_coupon_title);
      if (tvCouponTitle == null) {
        break missingId;
      }

      missingId = "tvTimeRemind";
      TextView tvTimeRemind = rootView.findViewById(R.id.tv_time_remind);
      if (tvTimeRemind == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, which can happen when
      // bind is called on a view that was not inflated from dialog_coupon_arrival.
      return new DialogCouponArrivalBinding((LinearLayout) rootView, adLayout, btnNewUse, imageClose,
          layout, rewardedLayout, tvCountDown, tvCouponBg, tvCouponContent, tvCouponNum,
          tvCouponText, tvCouponTitle, tvTimeRemind);
    }
    // Example: if ad_layout, btn_new_use and image_close resolve but layout does not, missingId is
    // "layout" and the message is "Missing required view with ID: layout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
