/*
 * Collects typed references to the root ConstraintLayout and thirty-two views of the
 * fee_window_detail_v2 layout, mixing platform widgets, Material and flexbox views, and several
 * custom view classes. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to parent, then pass the root to bind. bind looks up each view by resource ID, sorted by
 * field name, and stops at the first one that is absent. Only when all are found does it call the
 * thirty-three-argument constructor. Every field is final and public, so the references never
 * change after binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

public final class FeeWindowDetailV2Binding implements ViewBinding {
    /**
     * getRoot returns this field. container is a separate lookup by R.id.container and is not
     * assumed to be the same view.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ConstraintLayout clPrice;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView couponAvailableTip;
    @NonNull
    public final BottomLineLinearLayout couponLayout;
    @NonNull
    public final TextView deferUnlockTxtId;
    /**
     * divider1 and windowBg are typed as plain View, so only View methods are available on them
     * without a cast, and a view of any class satisfies their lookups.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final SmoothCheckBox feeAutoBuyCheck;
    @NonNull
    public final ImageView feeCancel;
    /**
     * feeContainer is a FeeShowAnimView found by fee_container, distinct from the ConstraintLayout
     * found by container.
     */
    @NonNull
    public final FeeShowAnimView feeContainer;
    @NonNull
    public final FrameLayout flAutoBuy;
    @NonNull
    public final FrameLayout flBalance;
    @NonNull
    public final FrameLayout flBatchBuy;
    @NonNull
    public final FrameLayout flTop;
    @NonNull
    public final FlexboxLayout flexContainerBatch;
    @NonNull
    public final ImageView ivBackToSingle;
    @NonNull
    public final MaterialProgressBar loadingProgress;
    /**
     * Typed as MaterialButton, so Material-specific setters such as setIcon or setStrokeWidth need
     * no cast.
     */
    @NonNull
    public final MaterialButton mbtnFeeOk;
    @NonNull
    public final MaterialButton mbtnGetVoucher;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView tvBatchTips;
    @NonNull
    public final TextView tvChapterBuyDesc;
    @NonNull
    public final TextView tvDiscountCorner;
    @NonNull
    public final TextView tvGetVoucherBatch;
    @NonNull
    public final TextView tvLabelNeedPay;
    @NonNull
    public final TextView tvLabelPrice;
    @NonNull
    public final TextView tvNeedPay;
    @NonNull
    public final TextView tvNowPrice;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToBatch;
    @NonNull
    public final View windowBg;

    /**
     * Parameters are positional and fourteen of them are TextView, so swapping two TextView
     * arguments still compiles and silently binds each field to the other's view. The call in bind
     * must match this order exactly.
     */
    public FeeWindowDetailV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView balanceText,
            @NonNull ConstraintLayout clPrice,
            @NonNull ConstraintLayout container,
            @NonNull TextView couponAvailableTip,
            @NonNull BottomLineLinearLayout couponLayout,
            @NonNull TextView deferUnlockTxtId,
            @NonNull View divider1,
            @NonNull SmoothCheckBox feeAutoBuyCheck,
            @NonNull ImageView feeCancel,
            @NonNull FeeShowAnimView feeContainer,
            @NonNull FrameLayout flAutoBuy,
            @NonNull FrameLayout flBalance,
            @NonNull FrameLayout flBatchBuy,
            @NonNull FrameLayout flTop,
            @NonNull FlexboxLayout flexContainerBatch,
            @NonNull ImageView ivBackToSingle,
            @NonNull MaterialProgressBar loadingProgress,
            @NonNull MaterialButton mbtnFeeOk,
            @NonNull MaterialButton mbtnGetVoucher,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView tvBatchTips,
            @NonNull TextView tvChapterBuyDesc,
            @NonNull TextView tvDiscountCorner,
            @NonNull TextView tvGetVoucherBatch,
            @NonNull TextView tvLabelNeedPay,
            @NonNull TextView tvLabelPrice,
            @NonNull TextView tvNeedPay,
            @NonNull TextView tvNowPrice,
            @NonNull TextView tvOriginalPrice,
            @NonNull TextView tvTitle,
            @NonNull TextView tvToBatch,
            @NonNull View windowBg) {
        // Assignments copy references only. No view is checked or altered, so a direct caller can
        // store nulls despite the annotations.
        this.root = rootView;
        this.balanceText = balanceText;
        this.clPrice = clPrice;
        this.container = container;
        this.couponAvailableTip = couponAvailableTip;
        this.couponLayout = couponLayout;
        this.deferUnlockTxtId = deferUnlockTxtId;
        this.divider1 = divider1;
        this.feeAutoBuyCheck = feeAutoBuyCheck;
        this.feeCancel = feeCancel;
        this.feeContainer = feeContainer;
        this.flAutoBuy = flAutoBuy;
        this.flBalance = flBalance;
        this.flBatchBuy = flBatchBuy;
        this.flTop = flTop;
        this.flexContainerBatch = flexContainerBatch;
        this.ivBackToSingle = ivBackToSingle;
        this.loadingProgress = loadingProgress;
        this.mbtnFeeOk = mbtnFeeOk;
        this.mbtnGetVoucher = mbtnGetVoucher;
        this.nestedScrollView = nestedScrollView;
        this.tvBatchTips = tvBatchTips;
        this.tvChapterBuyDesc = tvChapterBuyDesc;
        this.tvDiscountCorner = tvDiscountCorner;
        this.tvGetVoucherBatch = tvGetVoucherBatch;
        this.tvLabelNeedPay = tvLabelNeedPay;
        this.tvLabelPrice = tvLabelPrice;
        this.tvNeedPay = tvNeedPay;
        this.tvNowPrice = tvNowPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvTitle = tvTitle;
        this.tvToBatch = tvToBatch;
        this.windowBg = windowBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The covariant ConstraintLayout return type lets callers use constraint-specific methods
        // on the root without a cast.
        return root;
    }

    @NonNull
    public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attachment, so the layout_
        // attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. Otherwise inflate would return
        // parent, and bind would cast parent to ConstraintLayout and search it instead of this
        // layout.
        View root = inflater.inflate(R.layout.fee_window_detail_v2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. addView with no index
            // places the root after parent's existing children.
            parent.addView(root);
        }
        // bind sees the same tree whether or not the root was attached, since attaching does not
        // change the views below the root.
        return bind(root);
    }

    /**
     * Each call walks the tree afresh and returns a new object. Nothing is cached between calls,
     * so binding the same root twice gives two objects that share the same views.
     */
    @NonNull
    public static FeeWindowDetailV2Binding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the first missing one is reported.
        String missingId;
        missingId: {
            missingId = "balanceText";
            // The lookup order decides the message. If fee_cancel and tv_title are both missing,
            // feeCancel is reported, because it sorts first among the field names.
            TextView balanceText = rootView.findViewById(R.id.balance_text);
            if (balanceText == null) {
                break missingId;
            }

            missingId = "clPrice";
            ConstraintLayout clPrice = rootView.findViewById(R.id.cl_price);
            if (clPrice == null) {
                break missingId;
            }

            missingId = "container";
            // findViewById also tests rootView itself, so if the root carried this ID, the same
            // view would be bound to both root and container.
            ConstraintLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            missingId = "couponAvailableTip";
            TextView couponAvailableTip = rootView.findViewById(R.id.coupon_available_tip);
            if (couponAvailableTip == null) {
                break missingId;
            }

            missingId = "couponLayout";
            BottomLineLinearLayout couponLayout = rootView.findViewById(R.id.coupon_layout);
            if (couponLayout == null) {
                break missingId;
            }

            missingId = "deferUnlockTxtId";
            TextView deferUnlockTxtId = rootView.findViewById(R.id.defer_unlock_txt_id);
            if (deferUnlockTxtId == null) {
                break missingId;
            }

            missingId = "divider1";
            // Resource ID divider_1 maps to field divider1, and the error message uses the field
            // form.
            View divider1 = rootView.findViewById(R.id.divider_1);
            if (divider1 == null) {
                break missingId;
            }

            missingId = "feeAutoBuyCheck";
            // The generic findViewById casts on assignment, so a view of another class under this
            // ID, such as a plain CheckBox, throws ClassCastException here before the null check
            // runs. The same holds for each custom view type below.
            SmoothCheckBox feeAutoBuyCheck = rootView.findViewById(R.id.fee_auto_buy_check);
            if (feeAutoBuyCheck == null) {
                break missingId;
            }

            missingId = "feeCancel";
            ImageView feeCancel = rootView.findViewById(R.id.fee_cancel);
            if (feeCancel == null) {
                break missingId;
            }

            missingId = "feeContainer";
            FeeShowAnimView feeContainer = rootView.findViewById(R.id.fee_container);
            if (feeContainer == null) {
                break missingId;
            }

            missingId = "flAutoBuy";
            FrameLayout flAutoBuy = rootView.findViewById(R.id.fl_auto_buy);
            if (flAutoBuy == null) {
                break missingId;
            }

            missingId = "flBalance";
            FrameLayout flBalance = rootView.findViewById(R.id.fl_balance);
            if (flBalance == null) {
                break missingId;
            }

            missingId = "flBatchBuy";
            FrameLayout flBatchBuy = rootView.findViewById(R.id.fl_batch_buy);
            if (flBatchBuy == null) {
                break missingId;
            }

            missingId = "flTop";
            FrameLayout flTop = rootView.findViewById(R.id.fl_top);
            if (flTop == null) {
                break missingId;
            }

            missingId = "flexContainerBatch";
            // flTop is searched before flexContainerBatch because uppercase T sorts before
            // lowercase e, so the order differs from a case-insensitive alphabet.
            FlexboxLayout flexContainerBatch = rootView.findViewById(R.id.flex_container_batch);
            if (flexContainerBatch == null) {
                break missingId;
            }

            missingId = "ivBackToSingle";
            ImageView ivBackToSingle = rootView.findViewById(R.id.iv_back_to_single);
            if (ivBackToSingle == null) {
                break missingId;
            }

            missingId = "loadingProgress";
            // MaterialProgressBar here is imported from the ui.extension.view package, not from
            // Material Components, so this lookup depends on that class being declared in the
            // layout.
            MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            missingId = "mbtnFeeOk";
            MaterialButton mbtnFeeOk = rootView.findViewById(R.id.mbtn_fee_ok);
            if (mbtnFeeOk == null) {
                break missingId;
            }

            missingId = "mbtnGetVoucher";
            MaterialButton mbtnGetVoucher = rootView.findViewById(R.id.mbtn_get_voucher);
            if (mbtnGetVoucher == null) {
                break missingId;
            }

            missingId = "nestedScrollView";
            // This resource ID is itself camelCase, so the field and the ID share one spelling.
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            if (nestedScrollView == null) {
                break missingId;
            }

            missingId = "tvBatchTips";
            TextView tvBatchTips = rootView.findViewById(R.id.tv_batch_tips);
            if (tvBatchTips == null) {
                break missingId;
            }

            missingId = "tvChapterBuyDesc";
            TextView tvChapterBuyDesc = rootView.findViewById(R.id.tv_chapter_buy_desc);
            if (tvChapterBuyDesc == null) {
                break missingId;
            }

            missingId = "tvDiscountCorner";
            TextView tvDiscountCorner = rootView.findViewById(R.id.tv_discount_corner);
            if (tvDiscountCorner == null) {
                break missingId;
            }

            missingId = "tvGetVoucherBatch";
            TextView tvGetVoucherBatch = rootView.findViewById(R.id.tv_get_voucher_batch);
            if (tvGetVoucherBatch == null) {
                break missingId;
            }

            missingId = "tvLabelNeedPay";
            TextView tvLabelNeedPay = rootView.findViewById(R.id.tv_label_need_pay);
            if (tvLabelNeedPay == null) {
                break missingId;
            }

            missingId = "tvLabelPrice";
            TextView tvLabelPrice = rootView.findViewById(R.id.tv_label_price);
            if (tvLabelPrice == null) {
                break missingId;
            }

            missingId = "tvNeedPay";
            TextView tvNeedPay = rootView.findViewById(R.id.tv_need_pay);
            if (tvNeedPay == null) {
                break missingId;
            }

            missingId = "tvNowPrice";
            TextView tvNowPrice = rootView.findViewById(R.id.tv_now_price);
            if (tvNowPrice == null) {
                break missingId;
            }

            missingId = "tvOriginalPrice";
            TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "tvToBatch";
            TextView tvToBatch = rootView.findViewById(R.id.tv_to_batch);
            if (tvToBatch == null) {
                break missingId;
            }

            missingId = "windowBg";
            // windowBg is the last lookup. Reaching the constructor call below means all
            // thirty-two views were found.
            View windowBg = rootView.findViewById(R.id.window_bg);
            if (windowBg == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout. It runs only after every
            // lookup has succeeded, so a wrong root class fails with ClassCastException rather
            // than the missing-view message.
            return new FeeWindowDetailV2Binding((ConstraintLayout) rootView, balanceText, clPrice, container,
                    couponAvailableTip, couponLayout, deferUnlockTxtId, divider1, feeAutoBuyCheck, feeCancel,
                    feeContainer, flAutoBuy, flBalance, flBatchBuy, flTop, flexContainerBatch, ivBackToSingle,
                    loadingProgress, mbtnFeeOk, mbtnGetVoucher, nestedScrollView, tvBatchTips, tvChapterBuyDesc,
                    tvDiscountCorner, tvGetVoucherBatch, tvLabelNeedPay, tvLabelPrice, tvNeedPay, tvNowPrice,
                    tvOriginalPrice, tvTitle, tvToBatch, windowBg);
        }
        // Reached only through a break. Each break follows an assignment to missingId, which
        // satisfies Java's definite-assignment rule for this concatenation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
