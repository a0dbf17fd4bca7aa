/*
 * Wraps the inflated R.layout.activity_fill_invitation_code tree and gives typed references to its
 * LinearLayout root and eighteen child views. A caller gets an instance from inflate, which builds
 * the tree and passes it to bind, or from bind directly on a tree it already holds. bind finds
 * each child by resource ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. A binding is therefore only created when every reference is
 * non-null. All fields are final, so they stay tied to the views found at bind time.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityFillInvitationCodeBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed view to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnInvitationCodeSubmit;

  @NonNull
  public final AppCompatTextView btnToCharge;

  @NonNull
  public final ConstraintLayout clFillCodeLayout;

  /**
   * Held as a plain View because bind looks it up without a cast, so a view of any type with this
   * ID satisfies the lookup.
   */
  @NonNull
  public final View divAboveCoinPurchaseTip;

  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final LinearLayout llCoinsPurchaseTip;

  @NonNull
  public final LinearLayout llFillComplete;

  @NonNull
  public final LinearLayout llFillInvitationCode;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvChargePrizeAmount;

  @NonNull
  public final AppCompatTextView tvCompleteTextMid;

  @NonNull
  public final AppCompatTextView tvCompleteTextPre;

  @NonNull
  public final AppCompatTextView tvInvitationCodeTitlePre;

  @NonNull
  public final AppCompatTextView tvInvitationIVouchers;

  @NonNull
  public final AppCompatTextView tvInviteePrizeAmount;

  @NonNull
  public final AppCompatTextView tvTipsCoinPurchase;

  @NonNull
  public final AppCompatTextView tvTipsLabel;

  /**
   * Stores each argument without checking it; bind is the path that ensures every reference was
   * found in the tree.
   */
  public ActivityFillInvitationCodeBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView btnInvitationCodeSubmit, @NonNull AppCompatTextView btnToCharge,
      @NonNull ConstraintLayout clFillCodeLayout, @NonNull View divAboveCoinPurchaseTip,
      @NonNull AppCompatEditText etInvitationCode, @NonNull LinearLayout llCoinsPurchaseTip,
      @NonNull LinearLayout llFillComplete, @NonNull LinearLayout llFillInvitationCode,
      @NonNull ZYTitleBar titleBar, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvChargePrizeAmount, @NonNull AppCompatTextView tvCompleteTextMid,
      @NonNull AppCompatTextView tvCompleteTextPre,
      @NonNull AppCompatTextView tvInvitationCodeTitlePre,
      @NonNull AppCompatTextView tvInvitationIVouchers,
      @NonNull AppCompatTextView tvInviteePrizeAmount,
      @NonNull AppCompatTextView tvTipsCoinPurchase, @NonNull AppCompatTextView tvTipsLabel) {
    this.root = root;
    this.btnInvitationCodeSubmit = btnInvitationCodeSubmit;
    this.btnToCharge = btnToCharge;
    this.clFillCodeLayout = clFillCodeLayout;
    this.divAboveCoinPurchaseTip = divAboveCoinPurchaseTip;
    this.etInvitationCode = etInvitationCode;
    this.llCoinsPurchaseTip = llCoinsPurchaseTip;
    this.llFillComplete = llFillComplete;
    this.llFillInvitationCode = llFillInvitationCode;
    this.titleBar = titleBar;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvChargePrizeAmount = tvChargePrizeAmount;
    this.tvCompleteTextMid = tvCompleteTextMid;
    this.tvCompleteTextPre = tvCompleteTextPre;
    this.tvInvitationCodeTitlePre = tvInvitationCodeTitlePre;
    this.tvInvitationIVouchers = tvInvitationIVouchers;
    this.tvInviteePrizeAmount = tvInviteePrizeAmount;
    this.tvTipsCoinPurchase = tvTipsCoinPurchase;
    this.tvTipsLabel = tvTipsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as LinearLayout rather than the plain View
    // that ViewBinding declares.
    return root;
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left detached, and the XML layout parameters of its root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching. The parent still
    // supplies layout parameters for the root, but the view is added only by the explicit addView
    // below, and then bind runs on the new tree.
    View root = inflater.inflate(R.layout.activity_fill_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Set before each lookup so that, when a break fires, missingId holds the field name of the
      // view just looked up. For example, if btn_to_charge is absent, the message ends in
      // btnToCharge.
      missingId = "btnInvitationCodeSubmit";
      // findViewById searches rootView and its descendants. If a view with this ID has another
      // type, the cast throws ClassCastException instead of taking the null path.
      AppCompatTextView btnInvitationCodeSubmit = (AppCompatTextView) rootView.findViewById(R.id.btn_invitation_code_submit);
      if (btnInvitationCodeSubmit == null) {
        break missingId;
      }

      missingId = "btnToCharge";
      AppCompatTextView btnToCharge = (AppCompatTextView) rootView.findViewById(R.id.btn_to_charge);
      if (btnToCharge == null) {
        break missingId;
      }

      missingId = "clFillCodeLayout";
      ConstraintLayout clFillCodeLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_fill_code_layout);
      if (clFillCodeLayout == null) {
        break missingId;
      }

      missingId = "divAboveCoinPurchaseTip";
      View divAboveCoinPurchaseTip = rootView.findViewById(R.id.div_above_coin_purchase_tip);
      if (divAboveCoinPurchaseTip == null) {
        break missingId;
      }

      missingId = "etInvitationCode";
      AppCompatEditText etInvitationCode = (AppCompatEditText) rootView.findViewById(R.id.et_invitation_code);
      if (etInvitationCode == null) {
        break missingId;
      }

      missingId = "llCoinsPurchaseTip";
      LinearLayout llCoinsPurchaseTip = (LinearLayout) rootView.findViewById(R.id.ll_coins_purchase_tip);
      if (llCoinsPurchaseTip == null) {
        break missingId;
      }

      missingId = "llFillComplete";
      LinearLayout llFillComplete = (LinearLayout) rootView.findViewById(R.id.ll_fill_complete);
      if (llFillComplete == null) {
        break missingId;
      }

      missingId = "llFillInvitationCode";
      LinearLayout llFillInvitationCode = (LinearLayout) rootView.findViewById(R.id.ll_fill_invitation_code);
      if (llFillInvitationCode == null) {
        break missingId;
      }

      missingId = "titleBar";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvChargeIVouchers";
      AppCompatTextView tvChargeIVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_charge_iVouchers);
      if (tvChargeIVouchers == null) {
        break missingId;
      }

      missingId = "tvChargePrizeAmount";
      AppCompatTextView tvChargePrizeAmount = (AppCompatTextView) rootView.findViewById(R.id.tv_charge_prize_amount);
      if (tvChargePrizeAmount == null) {
        break missingId;
      }

      missingId = "tvCompleteTextMid";
      AppCompatTextView tvCompleteTextMid = (AppCompatTextView) rootView.findViewById(R.id.tv_complete_text_mid);
      if (tvCompleteTextMid == null) {
        break missingId;
      }

      missingId = "tvCompleteTextPre";
      AppCompatTextView tvCompleteTextPre = (AppCompatTextView) rootView.findViewById(R.id.tv_complete_text_pre);
      if (tvCompleteTextPre == null) {
        break missingId;
      }

      missingId = "tvInvitationCodeTitlePre";
      AppCompatTextView tvInvitationCodeTitlePre = (AppCompatTextView) rootView.findViewById(R.id.tv_invitation_code_title_pre);
      if (tvInvitationCodeTitlePre == null) {
        break missingId;
      }

      missingId = "tvInvitationIVouchers";
      AppCompatTextView tvInvitationIVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_invitation_iVouchers);
      if (tvInvitationIVouchers == null) {
        break missingId;
      }

      missingId = "tvInviteePrizeAmount";
      AppCompatTextView tvInviteePrizeAmount = (AppCompatTextView) rootView.findViewById(R.id.tv_invitee_prize_amount);
      if (tvInviteePrizeAmount == null) {
        break missingId;
      }

      missingId = "tvTipsCoinPurchase";
      AppCompatTextView tvTipsCoinPurchase = (AppCompatTextView) rootView.findViewById(R.id.tv_tips_coin_purchase);
      if (tvTipsCoinPurchase == null) {
        break missingId;
      }

      missingId = "tvTipsLabel";
      AppCompatTextView tvTipsLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_tips_label);
      if (tvTipsLabel == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast of rootView requires the
      // layout's root to be a LinearLayout.
      return new ActivityFillInvitationCodeBinding((LinearLayout) rootView, btnInvitationCodeSubmit,
          btnToCharge, clFillCodeLayout, divAboveCoinPurchaseTip, etInvitationCode,
          llCoinsPurchaseTip, llFillComplete, llFillInvitationCode, titleBar, tvChargeIVouchers,
          tvChargePrizeAmount, tvCompleteTextMid, tvCompleteTextPre, tvInvitationCodeTitlePre,
          tvInvitationIVouchers, tvInviteePrizeAmount, tvTipsCoinPurchase, tvTipsLabel);
    }
    // Reached only through a break. It reports the field name rather than the resource name, so a
    // missing et_invitation_code is reported as etInvitationCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
