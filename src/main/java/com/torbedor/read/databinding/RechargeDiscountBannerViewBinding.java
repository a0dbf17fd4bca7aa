/*
 * Gives typed access to the background image, three texts and center guideline of
 * recharge_discount_banner_view. inflate adds the layout into the given parent and binds against
 * that parent. bind looks up each id in order and throws a NullPointerException naming the first
 * absent one, so a returned instance has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeDiscountBannerViewBinding implements ViewBinding {
  /**
   * Plain View because after inflate it is the caller's parent rather than a view created by this
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatTextView discountOffText;

  @NonNull
  public final AppCompatTextView discountTitleText;

  /**
   * A Guideline only positions other views, yet bind still requires it under guide_line_center.
   */
  @NonNull
  public final Guideline centerGuideline;

  public RechargeDiscountBannerViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatTextView discountOffText, @NonNull AppCompatTextView discountTitleText,
      @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bookNameText = bookNameText;
    this.discountOffText = discountOffText;
    this.discountTitleText = discountTitleText;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation is not enforced at runtime; it fails before inflating,
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recharge_discount_banner_view, parent);
    // Binding from parent means the lookups also search whatever views parent already held.
    return bind(parent);
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Error names follow the id in camel case, so bg_view is reported as bgView although the
      // field is backgroundImage.
      missingId = "bgView";
      AppCompatImageView backgroundImage = rootView.findViewById(R.id.bg_view);
      if (backgroundImage == null) {
        break missingId;
      }

      missingId = "discountBookName";
      AppCompatTextView bookNameText = rootView.findViewById(R.id.discount_book_name);
      if (bookNameText == null) {
        break missingId;
      }

      missingId = "discountDiscountOff";
      AppCompatTextView discountOffText = rootView.findViewById(R.id.discount_discount_off);
      if (discountOffText == null) {
        break missingId;
      }

      missingId = "discountTitle";
      AppCompatTextView discountTitleText = rootView.findViewById(R.id.discount_title);
      if (discountTitleText == null) {
        break missingId;
      }

      missingId = "guideLineCenter";
      Guideline centerGuideline = rootView.findViewById(R.id.guide_line_center);
      if (centerGuideline == null) {
        break missingId;
      }

      return new RechargeDiscountBannerViewBinding(rootView, backgroundImage, bookNameText, discountOffText, discountTitleText, centerGuideline);
    }
    // For example, with discount_title absent the message reads Missing required view with ID:
    // discountTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
