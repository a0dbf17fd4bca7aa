/*
 * Gives typed, ready-made references to the views of the vip_home_page_layout resource, so callers
 * need no lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by resource ID, in a fixed order, and passes them with the
 * cast root into the constructor. bind can also be called on a tree inflated elsewhere. Every
 * field is final and set once, so a binding stays tied to the one tree it was built from. A
 * missing child ends binding with a NullPointerException rather than leaving a field null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class VipHomePageLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to this type, so a root of any other
     * class throws ClassCastException and no binding is created.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final FrameLayout homeLoadingProgress;

    @NonNull
    public final StoreVerRecycleView homeVipRecycleview;

    @NonNull
    public final ImageView ivSubscribedArrow;

    @NonNull
    public final ImageView ivVipBack;

    @NonNull
    public final LinearLayout layoutArrow;

    @NonNull
    public final LinearLayout layoutVipSubscribeOverdue;

    @NonNull
    public final LinearLayout layoutVipSubscribed;

    @NonNull
    public final FrameLayout layoutVipUnsubscribe;

    @NonNull
    public final MaterialProgressBar mdProgress;

    /**
     * Filled from R.id.nested_scrooll_view. When that view is absent, bind reports the name
     * nestedScroollView, so error logs use that spelling and not this field's name.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RechargeWayViewV2 paymentTypeId;

    /**
     * Holds the ViewStub object itself. Once a stub is inflated it removes itself from the
     * hierarchy, so after that this field points at the detached stub and not at the content that
     * replaced it.
     */
    @NonNull
    public final ViewStub storeLoadingError;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvOrderBtn;

    @NonNull
    public final TextView tvRuleTips;

    @NonNull
    public final TextView tvVipNickname;

    @NonNull
    public final TextView tvVipRules;

    @NonNull
    public final TextView tvVipSubscribedNickname;

    @NonNull
    public final TextView tvVipTime;

    @NonNull
    public final SlideAccountView userUnsubscribeMyAvatar;

    @NonNull
    public final SlideAccountView userVipSubscribedAvatar;

    @NonNull
    public final TextView vipInvalidContent;

    @NonNull
    public final ZYHorRecyclerView vipRightContainer;

    @NonNull
    public final RecyclerView vipRightSubscribedContainer;

    @NonNull
    public final TextView vipTvTitle;

    @NonNull
    public final ZYHorRecyclerView vipUnsubscribeRecycler;

    /**
     * Only stores its arguments, with no lookups or null checks. Direct callers must supply every
     * view themselves, in the same order bind passes them: the root first, then the 26 children.
     */
    public VipHomePageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull FrameLayout homeLoadingProgress, @NonNull StoreVerRecycleView homeVipRecycleview,
            @NonNull ImageView ivSubscribedArrow, @NonNull ImageView ivVipBack,
            @NonNull LinearLayout layoutArrow, @NonNull LinearLayout layoutVipSubscribeOverdue,
            @NonNull LinearLayout layoutVipSubscribed, @NonNull FrameLayout layoutVipUnsubscribe,
            @NonNull MaterialProgressBar mdProgress, @NonNull NestedScrollView nestedScrollView,
            @NonNull RechargeWayViewV2 paymentTypeId, @NonNull ViewStub storeLoadingError,
            @NonNull TextView tvEndDate, @NonNull TextView tvOrderBtn, @NonNull TextView tvRuleTips,
            @NonNull TextView tvVipNickname, @NonNull TextView tvVipRules,
            @NonNull TextView tvVipSubscribedNickname, @NonNull TextView tvVipTime,
            @NonNull SlideAccountView userUnsubscribeMyAvatar,
            @NonNull SlideAccountView userVipSubscribedAvatar, @NonNull TextView vipInvalidContent,
            @NonNull ZYHorRecyclerView vipRightContainer,
            @NonNull RecyclerView vipRightSubscribedContainer, @NonNull TextView vipTvTitle,
            @NonNull ZYHorRecyclerView vipUnsubscribeRecycler) {
        this.rootView = rootView;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homeVipRecycleview = homeVipRecycleview;
        this.ivSubscribedArrow = ivSubscribedArrow;
        this.ivVipBack = ivVipBack;
        this.layoutArrow = layoutArrow;
        this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
        this.layoutVipSubscribed = layoutVipSubscribed;
        this.layoutVipUnsubscribe = layoutVipUnsubscribe;
        this.mdProgress = mdProgress;
        this.nestedScrollView = nestedScrollView;
        this.paymentTypeId = paymentTypeId;
        this.storeLoadingError = storeLoadingError;
        this.tvEndDate = tvEndDate;
        this.tvOrderBtn = tvOrderBtn;
        this.tvRuleTips = tvRuleTips;
        this.tvVipNickname = tvVipNickname;
        this.tvVipRules = tvVipRules;
        this.tvVipSubscribedNickname = tvVipSubscribedNickname;
        this.tvVipTime = tvVipTime;
        this.userUnsubscribeMyAvatar = userUnsubscribeMyAvatar;
        this.userVipSubscribedAvatar = userVipSubscribedAvatar;
        this.vipInvalidContent = vipInvalidContent;
        this.vipRightContainer = vipRightContainer;
        this.vipRightSubscribedContainer = vipRightSubscribedContainer;
        this.vipTvTitle = vipTvTitle;
        this.vipUnsubscribeRecycler = vipUnsubscribeRecycler;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives the parent to the inflater so it can build the root's LayoutParams for that parent
     * type, but passes false so the inflater never attaches. Attaching happens through addView
     * only when attachToParent is true, and in that case parent must be non-null. In every case
     * the new tree then goes through bind.
     */
    @NonNull
    public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_home_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up 26 children in a fixed order among rootView and its descendants, then returns a
     * binding that holds them all. If an ID occurs more than once, the view that findViewById
     * returns is the one bound.
     */
    @NonNull
    public static VipHomePageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its binding name first, so a missing view is reported by that name.
        String missingId;
        // Labeled block: each break skips the return and lands on the throw below, so reaching the
        // throw means a lookup failed, and missingId still holds that lookup's name. Example: if
        // every view before tv_end_date is found but tv_end_date is absent, the twelve earlier
        // lookups pass, missingId is tvEndDate at the break, and the message reads "Missing
        // required view with ID: tvEndDate". Views after it are never searched.
        missingId: {
            missingId = "homeLoadingProgress";
            // findViewById is generic, so the cast to the declared type happens on assignment. A
            // view with this ID but of an unrelated class throws ClassCastException instead of
            // giving null.
            FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
            if (homeLoadingProgress == null) {
                break missingId;
            }

            missingId = "homeVipRecycleview";
            StoreVerRecycleView homeVipRecycleview = rootView.findViewById(R.id.home_vip_recycleview);
            if (homeVipRecycleview == null) {
                break missingId;
            }

            missingId = "ivSubscribedArrow";
            ImageView ivSubscribedArrow = rootView.findViewById(R.id.iv_subscribed_arrow);
            if (ivSubscribedArrow == null) {
                break missingId;
            }

            missingId = "ivVipBack";
            ImageView ivVipBack = rootView.findViewById(R.id.iv_vip_back);
            if (ivVipBack == null) {
                break missingId;
            }

            missingId = "layoutArrow";
            LinearLayout layoutArrow = rootView.findViewById(R.id.layout_arrow);
            if (layoutArrow == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribeOverdue";
            LinearLayout layoutVipSubscribeOverdue = rootView.findViewById(R.id.layout_vip_subscribe_overdue);
            if (layoutVipSubscribeOverdue == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribed";
            LinearLayout layoutVipSubscribed = rootView.findViewById(R.id.layout_vip_subscribed);
            if (layoutVipSubscribed == null) {
                break missingId;
            }

            missingId = "layoutVipUnsubscribe";
            FrameLayout layoutVipUnsubscribe = rootView.findViewById(R.id.layout_vip_unsubscribe);
            if (layoutVipUnsubscribe == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "nestedScroollView";
            NestedScrollView nestedScrooll_view = rootView.findViewById(R.id.nested_scrooll_view);
            if (nestedScrooll_view == null) {
                break missingId;
            }

            missingId = "paymentTypeId";
            RechargeWayViewV2 paymentTypeId = rootView.findViewById(R.id.payment_type_id);
            if (paymentTypeId == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            // A ViewStub is in the tree only until it is inflated. Binding a tree whose stub has
            // already been inflated ends here with storeLoadingError as the reported name, so bind
            // must run before the stub is inflated.
            ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingError == null) {
                break missingId;
            }

            missingId = "tvEndDate";
            TextView tvEndDate = rootView.findViewById(R.id.tv_end_date);
            if (tvEndDate == null) {
                break missingId;
            }

            missingId = "tvOrderBtn";
            TextView tvOrderBtn = rootView.findViewById(R.id.tv_order_btn);
            if (tvOrderBtn == null) {
                break missingId;
            }

            missingId = "tvRuleTips";
            TextView tvRuleTips = rootView.findViewById(R.id.tv_rule_tips);
            if (tvRuleTips == null) {
                break missingId;
            }

            missingId = "tvVipNickname";
            TextView tvVipNickname = rootView.findViewById(R.id.tv_vip_nickname);
            if (tvVipNickname == null) {
                break missingId;
            }

            missingId = "tvVipRules";
            TextView tvVipRules = rootView.findViewById(R.id.tv_vip_rules);
            if (tvVipRules == null) {
                break missingId;
            }

            missingId = "tvVipSubscribedNickname";
            TextView tvVipSubscribedNickname = rootView.findViewById(R.id.tv_vip_subscribed_nickname);
            if (tvVipSubscribedNickname == null) {
                break missingId;
            }

            missingId = "tvVipTime";
            TextView tvVipTime = rootView.findViewById(R.id.tv_vip_time);
            if (tvVipTime == null) {
                break missingId;
            }

            missingId = "userUnsubscribeMyAvatar";
            SlideAccountView userUnsubscribeMyAvatar = rootView.findViewById(R.id.user_unsubscribe_my_avatar);
            if (userUnsubscribeMyAvatar == null) {
                break missingId;
            }

            missingId = "userVipSubscribedAvatar";
            SlideAccountView userVipSubscribedAvatar = rootView.findViewById(R.id.user_vip_subscribed_avatar);
            if (userVipSubscribedAvatar == null) {
                break missingId;
            }

            missingId = "vipInvalidContent";
            TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
            if (vipInvalidContent == null) {
                break missingId;
            }

            missingId = "vipRightContainer";
            ZYHorRecyclerView vipRightContainer = rootView.findViewById(R.id.vip_right_container);
            if (vipRightContainer == null) {
                break missingId;
            }

            missingId = "vipRightSubscribedContainer";
            RecyclerView vipRightSubscribedContainer = rootView.findViewById(R.id.vip_right_subscribed_container);
            if (vipRightSubscribedContainer == null) {
                break missingId;
            }

            missingId = "vipTvTitle";
            TextView vipTvTitle = rootView.findViewById(R.id.vip_tv_title);
            if (vipTvTitle == null) {
                break missingId;
            }

            missingId = "vipUnsubscribeRecycler";
            ZYHorRecyclerView vipUnsubscribeRecycler = rootView.findViewById(R.id.vip_unsubscribe_recycler);
            if (vipUnsubscribeRecycler == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned non-null. The root is cast only at this
            // point, so a wrong root type shows up as ClassCastException only after every child
            // has been found.
            return new VipHomePageLayoutBinding((ZYShadowLinearLayout) rootView, homeLoadingProgress,
                    homeVipRecycleview, ivSubscribedArrow, ivVipBack, layoutArrow,
                    layoutVipSubscribeOverdue, layoutVipSubscribed, layoutVipUnsubscribe, mdProgress,
                    nestedScrooll_view, paymentTypeId, storeLoadingError, tvEndDate, tvOrderBtn,
                    tvRuleTips, tvVipNickname, tvVipRules, tvVipSubscribedNickname, tvVipTime,
                    userUnsubscribeMyAvatar, userVipSubscribedAvatar, vipInvalidContent,
                    vipRightContainer, vipRightSubscribedContainer, vipTvTitle, vipUnsubscribeRecycler);
        }
        // String.concat appends the name recorded before the failed lookup. This is the only
        // exception bind raises on purpose; casts that fail raise ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
