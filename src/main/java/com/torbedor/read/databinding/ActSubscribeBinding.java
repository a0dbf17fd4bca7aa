/*
 * Binds the views of the act_subscribe layout, whose root must be a FrameLayout, to typed final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up every
 * required descendant by id in a fixed order and throws a NullPointerException naming the first
 * one missing. When all are present, the constructor stores them and getRoot returns the root. The
 * bound views include ConstraintLayout helpers such as Flow and Layer, which are found and stored
 * like any other view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Implements ViewBinding, so generic binding code can reach the root through getRoot.
 */
public final class ActSubscribeBinding implements ViewBinding {
    /**
     * The view bind was called with, cast to FrameLayout; getRoot returns this one.
     */
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Found under R.id.content_root; unlike rootFrame it is not the view bind was called with.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    /**
     * Found under R.id.md_progress, passed in as mdProgress.
     */
    @NonNull
    public final MaterialProgressBar progressBar;

    /**
     * Found under R.id.more_id, passed in as moreId.
     */
    @NonNull
    public final AppCompatTextView moreText;

    @NonNull
    public final NoDataView noDataView;

    /**
     * Found under R.id.public_top, passed in as publicTop.
     */
    @NonNull
    public final ZYTitleBar publicTitleBar;

    /**
     * An androidx.legacy Space, not android.widget.Space; found under R.id.recommend_book_bottom.
     */
    @NonNull
    public final Space recommendBookBottomSpace;

    @NonNull
    public final View recommendBookDivider;

    /**
     * Flow is a ConstraintLayout helper that is itself a View, so findViewById finds it like any
     * other; found under R.id.recommend_book_flow.
     */
    @NonNull
    public final Flow recommendBookFlow;

    /**
     * Layer is another ConstraintLayout helper view, found under R.id.recommend_book_layer.
     */
    @NonNull
    public final Layer recommendBookLayer;

    @NonNull
    public final AppCompatTextView recommendBookTitle;

    @NonNull
    public final Space recommendBookTitleBottom;

    @NonNull
    public final Space recommendBookTitleTop;

    /**
     * Found under R.id.scroll_id, passed in as scrollId.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Found under R.id.space_title_id, passed in as spaceTitleId.
     */
    @NonNull
    public final Space spaceTitle;

    @NonNull
    public final View statusBarBack;

    /**
     * Found under R.id.subscribe_card_container, passed in as subscribeCardContainer.
     */
    @NonNull
    public final RecyclerView subscribeCardList;

    @NonNull
    public final View subscribeDivider;

    @NonNull
    public final Flow subscribedFlow;

    @NonNull
    public final AppCompatTextView tipContent;

    @NonNull
    public final View tipDivider;

    @NonNull
    public final Layer tipLayer;

    @NonNull
    public final AppCompatTextView tipTitle;

    /**
     * Found under R.id.un_subscribe_bg_icon, passed in as unSubscribeBgIcon.
     */
    @NonNull
    public final AppCompatImageView unSubscribeIcon;

    @NonNull
    public final AppCompatTextView voucherBundle;

    public ActSubscribeBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentRoot, @NonNull MaterialProgressBar mdProgress,
            @NonNull AppCompatTextView moreId, @NonNull NoDataView noDataView,
            @NonNull ZYTitleBar publicTop, @NonNull Space recommendBookBottom,
            @NonNull View recommendBookDivider, @NonNull Flow recommendBookFlow,
            @NonNull Layer recommendBookLayer, @NonNull AppCompatTextView recommendBookTitle,
            @NonNull Space recommendBookTitleBottom, @NonNull Space recommendBookTitleTop,
            @NonNull NestedScrollView scrollId, @NonNull Space spaceTitleId,
            @NonNull View statusBarBack, @NonNull RecyclerView subscribeCardContainer,
            @NonNull View subscribeDivider, @NonNull Flow subscribedFlow,
            @NonNull AppCompatTextView tipContent, @NonNull View tipDivider,
            @NonNull Layer tipLayer, @NonNull AppCompatTextView tipTitle,
            @NonNull AppCompatImageView unSubscribeBgIcon, @NonNull AppCompatTextView voucherBundle) {
        this.rootFrame = rootView;
        this.contentRoot = contentRoot;
        this.progressBar = mdProgress;
        this.moreText = moreId;
        this.noDataView = noDataView;
        this.publicTitleBar = publicTop;
        this.recommendBookBottomSpace = recommendBookBottom;
        this.recommendBookDivider = recommendBookDivider;
        this.recommendBookFlow = recommendBookFlow;
        this.recommendBookLayer = recommendBookLayer;
        this.recommendBookTitle = recommendBookTitle;
        this.recommendBookTitleBottom = recommendBookTitleBottom;
        this.recommendBookTitleTop = recommendBookTitleTop;
        this.scrollView = scrollId;
        this.spaceTitle = spaceTitleId;
        this.statusBarBack = statusBarBack;
        this.subscribeCardList = subscribeCardContainer;
        this.subscribeDivider = subscribeDivider;
        this.subscribedFlow = subscribedFlow;
        this.tipContent = tipContent;
        this.tipDivider = tipDivider;
        this.tipLayer = tipLayer;
        this.tipTitle = tipTitle;
        this.unSubscribeIcon = unSubscribeBgIcon;
        this.voucherBundle = voucherBundle;
    }

    /**
     * Returns the FrameLayout root, not contentRoot.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * Inflates without a parent, leaving the root unattached and without layout params from a
     * container.
     */
    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, as addView is called on it directly.
     */
    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params of the parent's
        // type; addView below then attaches it with them.
        View root = inflater.inflate(R.layout.act_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast in the final return throws ClassCastException
     * after all lookups succeed; findViewById searches rootView and all its descendants.
     */
    @NonNull
    public static ActSubscribeBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a failed one breaks out with it.
        String missingId;
        // A break skips the return and reaches the throw with missingId naming the failed lookup;
        // if R.id.tip_layer is absent, for example, the message ends in tipLayer and the lookups
        // after it never run.
        missingId: {
            missingId = "contentRoot";
            ConstraintLayout contentRoot = rootView.findViewById(R.id.content_root);
            if (contentRoot == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "moreId";
            // Every lookup runs in this fixed order, so when several ids are absent only the first
            // in this sequence, here moreId before noDataView, is named.
            AppCompatTextView moreId = rootView.findViewById(R.id.more_id);
            if (moreId == null) {
                break missingId;
            }

            missingId = "noDataView";
            NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
            if (noDataView == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
            if (publicTop == null) {
                break missingId;
            }

            missingId = "recommendBookBottom";
            // The generic findViewById result is cast to androidx.legacy.widget.Space on
            // assignment, so an android.widget.Space under this id throws ClassCastException here
            // rather than breaking out.
            Space recommendBookBottom = rootView.findViewById(R.id.recommend_book_bottom);
            if (recommendBookBottom == null) {
                break missingId;
            }

            missingId = "recommendBookDivider";
            View recommendBookDivider = rootView.findViewById(R.id.recommend_book_divider);
            if (recommendBookDivider == null) {
                break missingId;
            }

            missingId = "recommendBookFlow";
            Flow recommendBookFlow = rootView.findViewById(R.id.recommend_book_flow);
            if (recommendBookFlow == null) {
                break missingId;
            }

            missingId = "recommendBookLayer";
            Layer recommendBookLayer = rootView.findViewById(R.id.recommend_book_layer);
            if (recommendBookLayer == null) {
                break missingId;
            }

            missingId = "recommendBookTitle";
            AppCompatTextView recommendBookTitle = rootView.findViewById(R.id.recommend_book_title);
            if (recommendBookTitle == null) {
                break missingId;
            }

            missingId = "recommendBookTitleBottom";
            Space recommendBookTitleBottom = rootView.findViewById(R.id.recommend_book_title_bottom);
            if (recommendBookTitleBottom == null) {
                break missingId;
            }

            missingId = "recommendBookTitleTop";
            Space recommendBookTitleTop = rootView.findViewById(R.id.recommend_book_title_top);
            if (recommendBookTitleTop == null) {
                break missingId;
            }

            missingId = "scrollId";
            NestedScrollView scrollId = rootView.findViewById(R.id.scroll_id);
            if (scrollId == null) {
                break missingId;
            }

            missingId = "spaceTitleId";
            Space spaceTitleId = rootView.findViewById(R.id.space_title_id);
            if (spaceTitleId == null) {
                break missingId;
            }

            missingId = "statusBarBack";
            View statusBarBack = rootView.findViewById(R.id.status_bar_back);
            if (statusBarBack == null) {
                break missingId;
            }

            missingId = "subscribeCardContainer";
            // bind sets no adapter, text or visibility on this or any view; it only finds them.
            RecyclerView subscribeCardContainer = rootView.findViewById(R.id.subscribe_card_container);
            if (subscribeCardContainer == null) {
                break missingId;
            }

            missingId = "subscribeDivider";
            View subscribeDivider = rootView.findViewById(R.id.subscribe_divider);
            if (subscribeDivider == null) {
                break missingId;
            }

            missingId = "subscribedFlow";
            Flow subscribedFlow = rootView.findViewById(R.id.subscribed_flow);
            if (subscribedFlow == null) {
                break missingId;
            }

            missingId = "tipContent";
            AppCompatTextView tipContent = rootView.findViewById(R.id.tip_content);
            if (tipContent == null) {
                break missingId;
            }

            missingId = "tipDivider";
            View tipDivider = rootView.findViewById(R.id.tip_divider);
            if (tipDivider == null) {
                break missingId;
            }

            missingId = "tipLayer";
            Layer tipLayer = rootView.findViewById(R.id.tip_layer);
            if (tipLayer == null) {
                break missingId;
            }

            missingId = "tipTitle";
            AppCompatTextView tipTitle = rootView.findViewById(R.id.tip_title);
            if (tipTitle == null) {
                break missingId;
            }

            missingId = "unSubscribeBgIcon";
            AppCompatImageView unSubscribeBgIcon = rootView.findViewById(R.id.un_subscribe_bg_icon);
            if (unSubscribeBgIcon == null) {
                break missingId;
            }

            missingId = "voucherBundle";
            AppCompatTextView voucherBundle = rootView.findViewById(R.id.voucher_bundle);
            if (voucherBundle == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; arguments follow the constructor's
            // parameter order one for one.
            return new ActSubscribeBinding((FrameLayout) rootView, contentRoot, mdProgress, moreId,
                    noDataView, publicTop, recommendBookBottom, recommendBookDivider,
                    recommendBookFlow, recommendBookLayer, recommendBookTitle,
                    recommendBookTitleBottom, recommendBookTitleTop, scrollId, spaceTitleId,
                    statusBarBack, subscribeCardContainer, subscribeDivider, subscribedFlow,
                    tipContent, tipDivider, tipLayer, tipTitle, unSubscribeBgIcon, voucherBundle);
        }
        // Reached only through a break; a missing R.id.voucher_bundle gives Missing required view
        // with ID: voucherBundle, and NullPointerException is the only type thrown for any missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
