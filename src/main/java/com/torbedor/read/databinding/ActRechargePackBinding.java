/*
 * Binds the views of the act_recharge_pack layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one not found
 * and throws a NullPointerException naming it. When all are found, bind hands them to the
 * constructor, which only stores them, and getRoot later returns the bound root. bind can also be
 * called directly on a view tree inflated elsewhere, provided its root is a ConstraintLayout
 * holding every listed id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Implements ViewBinding, so code that handles bindings generically can still reach the layout
 * root through getRoot.
 */
public final class ActRechargePackBinding implements ViewBinding {
    /**
     * The view bind was called with, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the view found under R.id.ZYTitleBar. Here and below, field names differ from both the
     * id names and the constructor parameters, and the constructor's assignments are the only map
     * between them.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView icoinsImage;

    @NonNull
    public final ImageView ivouchersImage;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Found under R.id.mbtn_subscribe and passed to the constructor as mbtnSubscribe.
     */
    @NonNull
    public final MaterialButton subscribeButton;

    @NonNull
    public final NestedScrollView containerScroll;

    @NonNull
    public final TextView coinNumText;

    @NonNull
    public final TextView icoinsText;

    @NonNull
    public final TextView icoinsTipsText;

    @NonNull
    public final TextView ivouchersText;

    @NonNull
    public final TextView ivouchersNumText;

    @NonNull
    public final TextView ivouchersTipsText;

    @NonNull
    public final TextView label1Text;

    @NonNull
    public final TextView label2Text;

    @NonNull
    public final TextView labelCoinText;

    @NonNull
    public final TextView labelIvoucherText;

    @NonNull
    public final TextView labelTotalPriceText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView priceBottomText;

    @NonNull
    public final TextView priceUnitText;

    @NonNull
    public final TextView priceUnitBottomText;

    @NonNull
    public final TextView rule1Text;

    @NonNull
    public final TextView rule2Text;

    @NonNull
    public final TextView rule3Text;

    /**
     * Typed as plain View, so only View methods are available on it without a cast; found under
     * R.id.v_bg_top.
     */
    @NonNull
    public final View bgTopView;

    @NonNull
    public final View dividerView;

    public ActRechargePackBinding(@NonNull ConstraintLayout rootView, @NonNull ZYTitleBar ZYTitleBar,
            @NonNull CardView cvTop, @NonNull Guideline guideLine, @NonNull ImageView ivIcoins,
            @NonNull ImageView ivIvouchers, @NonNull LinearLayout linearLayout2,
            @NonNull MaterialButton mbtnSubscribe, @NonNull NestedScrollView nsvContainer,
            @NonNull TextView tvCoinNum, @NonNull TextView tvIcoins, @NonNull TextView tvIcoinsTips,
            @NonNull TextView tvIvouchers, @NonNull TextView tvIvouchersNum,
            @NonNull TextView tvIvouchersTips, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
            @NonNull TextView tvLabelCoin, @NonNull TextView tvLabelIvoucher,
            @NonNull TextView tvLabelTotalPrice, @NonNull TextView tvName, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceBottom, @NonNull TextView tvPriceUnit,
            @NonNull TextView tvPriceUnitBottom, @NonNull TextView tvRule1,
            @NonNull TextView tvRule2, @NonNull TextView tvRule3, @NonNull View vBgTop,
            @NonNull View vDivider) {
        this.rootLayout = rootView;
        this.titleBar = ZYTitleBar;
        this.cardTop = cvTop;
        this.guideLine = guideLine;
        this.icoinsImage = ivIcoins;
        this.ivouchersImage = ivIvouchers;
        this.linearLayout2 = linearLayout2;
        this.subscribeButton = mbtnSubscribe;
        this.containerScroll = nsvContainer;
        this.coinNumText = tvCoinNum;
        this.icoinsText = tvIcoins;
        this.icoinsTipsText = tvIcoinsTips;
        this.ivouchersText = tvIvouchers;
        this.ivouchersNumText = tvIvouchersNum;
        this.ivouchersTipsText = tvIvouchersTips;
        this.label1Text = tvLabel1;
        this.label2Text = tvLabel2;
        this.labelCoinText = tvLabelCoin;
        this.labelIvoucherText = tvLabelIvoucher;
        this.labelTotalPriceText = tvLabelTotalPrice;
        this.nameText = tvName;
        this.priceText = tvPrice;
        this.priceBottomText = tvPriceBottom;
        this.priceUnitText = tvPriceUnit;
        this.priceUnitBottomText = tvPriceUnitBottom;
        this.rule1Text = tvRule1;
        this.rule2Text = tvRule2;
        this.rule3Text = tvRule3;
        this.bgTopView = vBgTop;
        this.dividerView = vDivider;
    }

    /**
     * Returns the same view that was handed to bind; on the inflate path that is the freshly
     * inflated root, already inside parent when attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent while passing false lets it build layout params matching
        // the parent's type without attaching; the explicit addView below then attaches the root
        // with those params.
        View root = inflater.inflate(R.layout.act_recharge_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants. rootView must itself be a
     * ConstraintLayout: the cast in the final return throws ClassCastException otherwise, even
     * when every child was found.
     */
    @NonNull
    public static ActRechargePackBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a failed one breaks out with it.
        String missingId;
        // A break leaves this labeled block, skipping the return and landing on the throw, with
        // missingId still set to the name assigned just before the failed lookup. For example, if
        // the layout lacks R.id.tv_price, the message ends in tvPrice and no later lookup runs.
        missingId: {
            missingId = "ZYTitleBar";
            ZYTitleBar ZYTitleBar = rootView.findViewById(R.id.ZYTitleBar);
            if (ZYTitleBar == null) {
                break missingId;
            }

            missingId = "cvTop";
            // bind only finds views; it sets no text, listener or visibility on any of them.
            CardView cvTop = rootView.findViewById(R.id.cv_top);
            if (cvTop == null) {
                break missingId;
            }

            missingId = "guideLine";
            Guideline guideLine = rootView.findViewById(R.id.guide_line);
            if (guideLine == null) {
                break missingId;
            }

            missingId = "ivIcoins";
            ImageView ivIcoins = rootView.findViewById(R.id.iv_icoins);
            if (ivIcoins == null) {
                break missingId;
            }

            missingId = "ivIvouchers";
            ImageView ivIvouchers = rootView.findViewById(R.id.iv_ivouchers);
            if (ivIvouchers == null) {
                break missingId;
            }

            missingId = "linearLayout2";
            LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
            if (linearLayout2 == null) {
                break missingId;
            }

            missingId = "mbtnSubscribe";
            // The generic findViewById result is cast to the declared local type on assignment, so
            // a view with this id but of another class throws ClassCastException here instead of
            // breaking out.
            MaterialButton mbtnSubscribe = rootView.findViewById(R.id.mbtn_subscribe);
            if (mbtnSubscribe == null) {
                break missingId;
            }

            missingId = "nsvContainer";
            // This id is read from com.torbedor.read.storyroom.R, not this package's R. The
            // layout's container must carry that same id value, or this lookup fails.
            NestedScrollView nsvContainer = rootView.findViewById(R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            missingId = "tvCoinNum";
            TextView tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
            if (tvCoinNum == null) {
                break missingId;
            }

            missingId = "tvIcoins";
            TextView tvIcoins = rootView.findViewById(R.id.tv_icoins);
            if (tvIcoins == null) {
                break missingId;
            }

            missingId = "tvIcoinsTips";
            TextView tvIcoinsTips = rootView.findViewById(R.id.tv_icoins_tips);
            if (tvIcoinsTips == null) {
                break missingId;
            }

            missingId = "tvIvouchers";
            TextView tvIvouchers = rootView.findViewById(R.id.tv_ivouchers);
            if (tvIvouchers == null) {
                break missingId;
            }

            missingId = "tvIvouchersNum";
            TextView tvIvouchersNum = rootView.findViewById(R.id.tv_ivouchers_num);
            if (tvIvouchersNum == null) {
                break missingId;
            }

            missingId = "tvIvouchersTips";
            TextView tvIvouchersTips = rootView.findViewById(R.id.tv_ivouchers_tips);
            if (tvIvouchersTips == null) {
                break missingId;
            }

            missingId = "tvLabel1";
            TextView tvLabel1 = rootView.findViewById(R.id.tv_label_1);
            if (tvLabel1 == null) {
                break missingId;
            }

            missingId = "tvLabel2";
            TextView tvLabel2 = rootView.findViewById(R.id.tv_label_2);
            if (tvLabel2 == null) {
                break missingId;
            }

            missingId = "tvLabelCoin";
            TextView tvLabelCoin = rootView.findViewById(R.id.tv_label_coin);
            if (tvLabelCoin == null) {
                break missingId;
            }

            missingId = "tvLabelIvoucher";
            TextView tvLabelIvoucher = rootView.findViewById(R.id.tv_label_ivoucher);
            if (tvLabelIvoucher == null) {
                break missingId;
            }

            missingId = "tvLabelTotalPrice";
            TextView tvLabelTotalPrice = rootView.findViewById(R.id.tv_label_total_price);
            if (tvLabelTotalPrice == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            missingId = "tvPriceBottom";
            TextView tvPriceBottom = rootView.findViewById(R.id.tv_price_bottom);
            if (tvPriceBottom == null) {
                break missingId;
            }

            missingId = "tvPriceUnit";
            TextView tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
            if (tvPriceUnit == null) {
                break missingId;
            }

            missingId = "tvPriceUnitBottom";
            TextView tvPriceUnitBottom = rootView.findViewById(R.id.tv_price_unit_bottom);
            if (tvPriceUnitBottom == null) {
                break missingId;
            }

            missingId = "tvRule1";
            TextView tvRule1 = rootView.findViewById(R.id.tv_rule_1);
            if (tvRule1 == null) {
                break missingId;
            }

            missingId = "tvRule2";
            TextView tvRule2 = rootView.findViewById(R.id.tv_rule_2);
            if (tvRule2 == null) {
                break missingId;
            }

            missingId = "tvRule3";
            TextView tvRule3 = rootView.findViewById(R.id.tv_rule_3);
            if (tvRule3 == null) {
                break missingId;
            }

            missingId = "vBgTop";
            // Lookup order does not affect success, but it decides which name is reported when
            // several views are missing at once: with both v_bg_top and v_divider absent, only
            // vBgTop is named.
            View vBgTop = rootView.findViewById(R.id.v_bg_top);
            if (vBgTop == null) {
                break missingId;
            }

            missingId = "vDivider";
            View vDivider = rootView.findViewById(R.id.v_divider);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the arguments follow the constructor's
            // parameter order one for one.
            return new ActRechargePackBinding((ConstraintLayout) rootView, ZYTitleBar, cvTop,
                    guideLine, ivIcoins, ivIvouchers, linearLayout2, mbtnSubscribe, nsvContainer,
                    tvCoinNum, tvIcoins, tvIcoinsTips, tvIvouchers, tvIvouchersNum,
                    tvIvouchersTips, tvLabel1, tvLabel2, tvLabelCoin, tvLabelIvoucher,
                    tvLabelTotalPrice, tvName, tvPrice, tvPriceBottom, tvPriceUnit,
                    tvPriceUnitBottom, tvRule1, tvRule2, tvRule3, vBgTop, vDivider);
        }
        // Reached only through a break; for a missing R.id.v_divider the message reads Missing
        // required view with ID: vDivider. Callers that want to handle a bad layout must catch
        // NullPointerException, since that is the only type thrown for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
