/*
 * Gives typed access to the views of account_detail_layout, whose top view is a
 * SwipeRefreshLayout. bind resolves fifteen children in a fixed order and passes them, with the
 * root, to the constructor; both inflate methods create the root view and end in bind. The
 * children are seven TextViews, five BottomLineLinearLayouts, one LinearLayout, one
 * SwipeRefreshLayout and one ZYTitleBar. If any is missing, bind throws a NullPointerException
 * naming the first absent one, so a returned binding never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AccountDetailLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to SwipeRefreshLayout; getRoot returns this field, not
   * rootLayout.
   */
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final BottomLineLinearLayout consumeRecord;

  @NonNull
  public final BottomLineLinearLayout discount;

  @NonNull
  public final TextView iconValue;

  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final BottomLineLinearLayout rechargeRecord;

  /**
   * Looked up by account_detail_root_layout rather than taken from the argument. findViewById also
   * tests the view it is called on, so this is the same object as root when the top view carries
   * that id.
   */
  @NonNull
  public final SwipeRefreshLayout rootLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final BottomLineLinearLayout topupCard;

  @NonNull
  public final BottomLineLinearLayout voucher;

  @NonNull
  public final TextView voucherClick;

  @NonNull
  public final LinearLayout voucherShow;

  @NonNull
  public final TextView voucherValue;

  @NonNull
  public final TextView discountExpiredWeek;

  @NonNull
  public final TextView expiredWeek;

  @NonNull
  public final TextView topupCardExpiredWeek;

  /**
   * Assigns all sixteen arguments without checks; calling it directly bypasses the null guarantee
   * that bind gives.
   */
  public AccountDetailLayoutBinding(@NonNull SwipeRefreshLayout root,
      @NonNull BottomLineLinearLayout consumeRecord, @NonNull BottomLineLinearLayout discount,
      @NonNull TextView iconValue, @NonNull TextView rechargeBtn,
      @NonNull BottomLineLinearLayout rechargeRecord, @NonNull SwipeRefreshLayout rootLayout,
      @NonNull ZYTitleBar titleBar, @NonNull BottomLineLinearLayout topupCard,
      @NonNull BottomLineLinearLayout voucher, @NonNull TextView voucherClick,
      @NonNull LinearLayout voucherShow, @NonNull TextView voucherValue,
      @NonNull TextView discountExpiredWeek, @NonNull TextView expiredWeek,
      @NonNull TextView topupCardExpiredWeek) {
    this.root = root;
    this.consumeRecord = consumeRecord;
    this.discount = discount;
    this.iconValue = iconValue;
    this.rechargeBtn = rechargeBtn;
    this.rechargeRecord = rechargeRecord;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.topupCard = topupCard;
    this.voucher = voucher;
    this.voucherClick = voucherClick;
    this.voucherShow = voucherShow;
    this.voucherValue = voucherValue;
    this.discountExpiredWeek = discountExpiredWeek;
    this.expiredWeek = expiredWeek;
    this.topupCardExpiredWeek = topupCardExpiredWeek;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root, which bind needs; a given parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.account_detail_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailLayoutBinding bind(@NonNull View rootView) {
    // The name of the first view that could not be found ends up in missingId.
    String missingId;
    // Every break jumps past the return to the throw at the end, with missingId still naming the
    // lookup that just failed. Checking in this order means only the first missing view is ever
    // reported.
    missingId: {
      missingId = "accountDetailConsumeRecord";
      // A view with this id that is not a BottomLineLinearLayout makes the cast throw
      // ClassCastException, not the missing-view error.
      BottomLineLinearLayout consumeRecord = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_consume_record);
      if (consumeRecord == null) {
        break missingId;
      }

      missingId = "accountDetailDiscount";
      BottomLineLinearLayout discount = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_discount);
      if (discount == null) {
        break missingId;
      }

      missingId = "accountDetailIconValue";
      TextView iconValue = (TextView) rootView.findViewById(R.id.account_detail_icon_value);
      if (iconValue == null) {
        break missingId;
      }

      missingId = "accountDetailRechargeBtn";
      TextView rechargeBtn = (TextView) rootView.findViewById(R.id.account_detail_recharge_btn);
      if (rechargeBtn == null) {
        break missingId;
      }

      missingId = "accountDetailRechargeRecord";
      BottomLineLinearLayout rechargeRecord = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_recharge_record);
      if (rechargeRecord == null) {
        break missingId;
      }

      missingId = "accountDetailRootLayout";
      // Fails with accountDetailRootLayout when neither the root nor any descendant has this id.
      SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.account_detail_root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "accountDetailTitle";
      // A view with this id of a type other than ZYTitleBar makes the cast throw
      // ClassCastException.
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.account_detail_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "accountDetailTopupCard";
      BottomLineLinearLayout topupCard = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_topup_card);
      if (topupCard == null) {
        break missingId;
      }

      missingId = "accountDetailVoucher";
      BottomLineLinearLayout voucher = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_voucher);
      if (voucher == null) {
        break missingId;
      }

      missingId = "accountDetailVoucherClick";
      TextView voucherClick = (TextView) rootView.findViewById(R.id.account_detail_voucher_click);
      if (voucherClick == null) {
        break missingId;
      }

      missingId = "accountDetailVoucherShow";
      LinearLayout voucherShow = (LinearLayout) rootView.findViewById(R.id.account_detail_voucher_show);
      if (voucherShow == null) {
        break missingId;
      }

      missingId = "accountDetailVoucherValue";
      TextView voucherValue = (TextView) rootView.findViewById(R.id.account_detail_voucher_value);
      if (voucherValue == null) {
        break missingId;
      }

      // The last three ids lack the account_detail prefix, so their names in the error message
      // lack it too, for example "Missing required view with ID: discountExpiredWeek".
      missingId = "discountExpiredWeek";
      TextView discountExpiredWeek = (TextView) rootView.findViewById(R.id.discount_expired_week);
      if (discountExpiredWeek == null) {
        break missingId;
      }

      missingId = "expiredWeek";
      TextView expiredWeek = (TextView) rootView.findViewById(R.id.expired_week);
      if (expiredWeek == null) {
        break missingId;
      }

      missingId = "topupCardExpiredWeek";
      TextView topupCardExpiredWeek = (TextView) rootView.findViewById(R.id.topup_card_expired_week);
      if (topupCardExpiredWeek == null) {
        break missingId;
      }

      // The root cast comes after all fifteen lookups, so a wrong top view type is only detected
      // once every child has been found.
      return new AccountDetailLayoutBinding((SwipeRefreshLayout) rootView, consumeRecord, discount,
          iconValue, rechargeBtn, rechargeRecord, rootLayout, titleBar, topupCard, voucher,
          voucherClick, voucherShow, voucherValue, discountExpiredWeek, expiredWeek,
          topupCardExpiredWeek);
    }
    // Reached only by a break. The message is the prefix plus the camel-case name of the first
    // missing id, such as accountDetailVoucherShow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
