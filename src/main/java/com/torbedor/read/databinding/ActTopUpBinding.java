/*
 * Turns the act_top_up layout into one object that holds a typed reference to each of its
 * identified views, plus a nested binding for the reminder section. Callers either inflate the
 * layout through one of the inflate methods, which both end in bind, or hand an already inflated
 * root straight to bind. bind looks up every view by resource id in a fixed order. It then either
 * builds the object through the constructor or throws for the first id it cannot find. Once built,
 * the object only holds final fields, so the references never change, though the views they point
 * to can.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Instances come from bind or from the constructor. Every reference field is final and marked
 * non-null, and bind null-checks each view it looks up before passing it in.
 */
public final class ActTopUpBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout. getRoot returns it, so this is the view to
     * place in a window or parent.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageWithDelete bannerView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final AppCompatTextView canGet;

    @NonNull
    public final ConstraintLayout chargeList;

    @NonNull
    public final FrameLayout flBannerContainer;

    /**
     * Not a view but a second binding, built from the view with id fl_reminder_root. That
     * section's children are reached through it rather than through fields here.
     */
    @NonNull
    public final SectionChargeReminderBinding flReminderRoot;

    /**
     * Found by id like any other view. This ConstraintLayout helper must carry its own id in the
     * layout, or bind fails.
     */
    @NonNull
    public final Flow flowGroup;

    /**
     * A ConstraintLayout Group helper, found by id. bind fails if the layout lacks gp_payment_way,
     * just as for a normal view.
     */
    @NonNull
    public final Group gpPaymentWay;

    @NonNull
    public final ImageView iconSlideUp;

    @NonNull
    public final TextView idRecharegeAmount;

    @NonNull
    public final TextView idRecharegeCountdown;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final LinearLayout layoutActivie;

    @NonNull
    public final LinearLayout layoutRecharegeAmount;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final RechargeWayView paymentTabLayout;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialButton topUp;

    @NonNull
    public final AppCompatImageView topUpCardCheck;

    @NonNull
    public final AppCompatTextView topUpCardTip;

    @NonNull
    public final TextView tvRecharegeFirst;

    @NonNull
    public final TextView tvRecharegeName;

    @NonNull
    public final TextView tvRechargeTips;

    @NonNull
    public final LinearLayoutCompat useTopupCard;

    /**
     * Stores the views exactly as given and does no lookups or checks of its own. A caller using
     * it directly must supply views from one inflated act_top_up tree for the fields to mean what
     * bind would give.
     */
    public ActTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageWithDelete bannerView,
                            @NonNull LinearLayout bottomView, @NonNull AppCompatTextView canGet,
                            @NonNull ConstraintLayout chargeList, @NonNull FrameLayout flBannerContainer,
                            @NonNull SectionChargeReminderBinding flReminderRoot, @NonNull Flow flowGroup,
                            @NonNull Group gpPaymentWay, @NonNull ImageView iconSlideUp,
                            @NonNull TextView idRecharegeAmount, @NonNull TextView idRecharegeCountdown,
                            @NonNull ImageView ivFirst, @NonNull LinearLayout layoutActivie,
                            @NonNull LinearLayout layoutRecharegeAmount, @NonNull ConstraintLayout llContainer,
                            @NonNull MaterialProgressBar mdProgress, @NonNull AppCompatTextView newbieTip,
                            @NonNull NoDataView noDataView, @NonNull TextView paymentMethodTitle,
                            @NonNull RechargeWayView paymentTabLayout, @NonNull ZYTitleBar publicTop,
                            @NonNull NestedScrollView scrollView, @NonNull MaterialButton topUp,
                            @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
                            @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName,
                            @NonNull TextView tvRechargeTips, @NonNull LinearLayoutCompat useTopupCard) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.bottomView = bottomView;
        this.canGet = canGet;
        this.chargeList = chargeList;
        this.flBannerContainer = flBannerContainer;
        this.flReminderRoot = flReminderRoot;
        this.flowGroup = flowGroup;
        this.gpPaymentWay = gpPaymentWay;
        this.iconSlideUp = iconSlideUp;
        this.idRecharegeAmount = idRecharegeAmount;
        this.idRecharegeCountdown = idRecharegeCountdown;
        this.ivFirst = ivFirst;
        this.layoutActivie = layoutActivie;
        this.layoutRecharegeAmount = layoutRecharegeAmount;
        this.llContainer = llContainer;
        this.mdProgress = mdProgress;
        this.newbieTip = newbieTip;
        this.noDataView = noDataView;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentTabLayout = paymentTabLayout;
        this.publicTop = publicTop;
        this.scrollView = scrollView;
        this.topUp = topUp;
        this.topUpCardCheck = topUpCardCheck;
        this.topUpCardTip = topUpCardTip;
        this.tvRecharegeFirst = tvRecharegeFirst;
        this.tvRecharegeName = tvRecharegeName;
        this.tvRechargeTips = tvRechargeTips;
        this.useTopupCard = useTopupCard;
    }

    /**
     * Returns the same object stored at construction, which is the root of the inflated tree, not
     * a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent. The root gets no layout params from a parent and is
     * attached nowhere, so the caller must add it, for example through setContentView(getRoot()).
     */
    @NonNull
    public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called on it.
     * With a parent and false, the parent only shapes the root's layout params.
     */
    @NonNull
    public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Always passes false to the inflater so that it returns the inflated root itself. With
        // true it would return the parent instead, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.act_top_up, parent, false);
        // Attaching is done by hand after inflation, so the same root can still be handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id surfaces here as the exception from bind. By then the root may already have
        // been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree that contains the act_top_up ids, not only one made by inflate. The
     * root passed in must itself be a ConstraintLayout; otherwise the cast at construction throws
     * ClassCastException, and that happens only after every lookup has passed.
     */
    @NonNull
    public static ActTopUpBinding bind(@NonNull View rootView) {
        // Each lookup records its name first so that a missing view can be reported by it.
        String missingId;
        // A break leaves the labelled block at the first id not found, and falling out of the
        // block reaches the throw below. Full success returns from inside the block, so the throw
        // runs only after a break.
        missingId: {
            missingId = "bannerViewId";
            // findViewById searches the root and all of its descendants and returns null when no
            // view has the id. Its generic result is assigned straight to the declared type.
            ImageWithDelete bannerView = rootView.findViewById(R.id.banner_view_id);
            if (bannerView == null) {
                break missingId;
            }

            missingId = "bottomViewId";
            LinearLayout bottomView = rootView.findViewById(R.id.bottom_view_id);
            if (bottomView == null) {
                break missingId;
            }

            missingId = "canGet";
            AppCompatTextView canGet = rootView.findViewById(R.id.can_get);
            if (canGet == null) {
                break missingId;
            }

            missingId = "chargeList";
            ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
            if (chargeList == null) {
                break missingId;
            }

            missingId = "flBannerContainer";
            FrameLayout flBannerContainer = rootView.findViewById(R.id.fl_banner_container);
            if (flBannerContainer == null) {
                break missingId;
            }

            missingId = "flReminderRoot";
            // Checked as a plain View, because only its presence matters here. Its inner views are
            // handled by the nested binding below.
            View flReminderRoot = rootView.findViewById(R.id.fl_reminder_root);
            if (flReminderRoot == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. If it throws, that exception
            // leaves this method and none of the later ids are checked.
            SectionChargeReminderBinding binding_flReminderRoot = SectionChargeReminderBinding.bind(flReminderRoot);

            missingId = "flowGroup";
            Flow flowGroup = rootView.findViewById(R.id.flow_group);
            if (flowGroup == null) {
                break missingId;
            }

            missingId = "gpPaymentWay";
            Group gpPaymentWay = rootView.findViewById(R.id.gp_payment_way);
            if (gpPaymentWay == null) {
                break missingId;
            }

            missingId = "iconSlideUp";
            ImageView iconSlideUp = rootView.findViewById(R.id.icon_slide_up);
            if (iconSlideUp == null) {
                break missingId;
            }

            missingId = "idRecharegeAmount";
            TextView idRecharegeAmount = rootView.findViewById(R.id.id_recharege_amount);
            if (idRecharegeAmount == null) {
                break missingId;
            }

            missingId = "idRecharegeCountdown";
            TextView idRecharegeCountdown = rootView.findViewById(R.id.id_recharege_countdown);
            if (idRecharegeCountdown == null) {
                break missingId;
            }

            missingId = "ivFirst";
            ImageView ivFirst = rootView.findViewById(R.id.iv_first);
            if (ivFirst == null) {
                break missingId;
            }

            missingId = "layoutActivie";
            LinearLayout layoutActivie = rootView.findViewById(R.id.layout_activie);
            if (layoutActivie == null) {
                break missingId;
            }

            missingId = "layoutRecharegeAmount";
            LinearLayout layoutRecharegeAmount = rootView.findViewById(R.id.layout_recharege_amount);
            if (layoutRecharegeAmount == null) {
                break missingId;
            }

            missingId = "llContainer";
            ConstraintLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "newbieTip";
            AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
            if (newbieTip == null) {
                break missingId;
            }

            missingId = "noDataView";
            NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
            if (noDataView == null) {
                break missingId;
            }

            missingId = "paymentMethodTitle";
            TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
            if (paymentMethodTitle == null) {
                break missingId;
            }

            missingId = "paymentTabLayout";
            RechargeWayView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
            if (paymentTabLayout == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
            if (publicTop == null) {
                break missingId;
            }

            missingId = "scrollView";
            NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "topUp";
            MaterialButton topUp = rootView.findViewById(R.id.top_up);
            if (topUp == null) {
                break missingId;
            }

            missingId = "topUpCardCheck";
            AppCompatImageView topUpCardCheck = rootView.findViewById(R.id.top_up_card_check);
            if (topUpCardCheck == null) {
                break missingId;
            }

            missingId = "topUpCardTip";
            AppCompatTextView topUpCardTip = rootView.findViewById(R.id.top_up_card_tip);
            if (topUpCardTip == null) {
                break missingId;
            }

            missingId = "tvRecharegeFirst";
            TextView tvRecharegeFirst = rootView.findViewById(R.id.tv_recharege_first);
            if (tvRecharegeFirst == null) {
                break missingId;
            }

            missingId = "tvRecharegeName";
            TextView tvRecharegeName = rootView.findViewById(R.id.tv_recharege_name);
            if (tvRecharegeName == null) {
                break missingId;
            }

            missingId = "tvRechargeTips";
            TextView tvRechargeTips = rootView.findViewById(R.id.tv_recharge_tips);
            if (tvRechargeTips == null) {
                break missingId;
            }

            missingId = "useTopupCard";
            LinearLayoutCompat useTopupCard = rootView.findViewById(R.id.use_topup_card);
            if (useTopupCard == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor's parameter order, because several parameters share a type and a swapped
            // pair would still compile.
            return new ActTopUpBinding((ConstraintLayout) rootView, bannerView, bottomView, canGet,
                    chargeList, flBannerContainer, binding_flReminderRoot, flowGroup, gpPaymentWay,
                    iconSlideUp, idRecharegeAmount, idRecharegeCountdown, ivFirst, layoutActivie,
                    layoutRecharegeAmount, llContainer, mdProgress, newbieTip, noDataView,
                    paymentMethodTitle, paymentTabLayout, publicTop, scrollView, topUp, topUpCardCheck,
                    topUpCardTip, tvRecharegeFirst, tvRecharegeName, tvRechargeTips, useTopupCard);
        }
        // Example: if bannerView and bottomView are found but can_get is absent, missingId was
        // last set to "canGet", so the message reads "Missing required view with ID: canGet". If
        // can_get and top_up are both absent, only canGet is reported, because the search stops at
        // the first gap.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
