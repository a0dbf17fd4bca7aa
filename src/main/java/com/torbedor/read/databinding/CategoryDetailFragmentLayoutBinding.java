/*
 * Holds direct references to a ZYShadowLinearLayout root and seventeen named children of
 * R.layout.category_detail_fragment_layout, so callers reach them as fields instead of searching
 * the tree. Either inflate overload builds the view tree and hands it to bind. bind can also wrap
 * a tree inflated elsewhere. bind finds each child by id in a fixed order and only then calls the
 * constructor. A missing child stops construction with a NullPointerException naming it, and a
 * root of another type fails the final cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other child is
 * reached through the public final fields below, which never change after construction.
 */
public final class CategoryDetailFragmentLayoutBinding implements ViewBinding {
    /**
     * The top view of the layout, the same object that was passed to bind, cast to its concrete
     * type.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final RecyclerView categoryBooksListview;

    @NonNull
    public final TextView categoryContentAll;

    @NonNull
    public final BottomLineLinearLayout categoryContentLayout;

    @NonNull
    public final ZYTitleBar categoryDetailTitlebar;

    @NonNull
    public final OnlyScrollUpAppBarLayout categoryParamAppbarlayout;

    @NonNull
    public final ImageView categoryParamExpandLayout;

    @NonNull
    public final BottomLineLinearLayout categoryParamLayout;

    @NonNull
    public final TextView categoryPriceAll;

    @NonNull
    public final ZYSwipeRefreshLayout categoryRefreshLayout;

    @NonNull
    public final FlowLayout categoryTagsFlowlayout;

    @NonNull
    public final TextView finishBookCondition;

    @NonNull
    public final TextView freeBookCondition;

    @NonNull
    public final TextView highScoreBookCondition;

    @NonNull
    public final TextView hotBookCondition;

    @NonNull
    public final TextView newestBookCondition;

    /**
     * Keeps the ViewStub object itself. ViewStub.inflate removes the stub from its parent and puts
     * the inflated view in its place, so after that this field no longer points at a view in the
     * hierarchy.
     */
    @NonNull
    public final ViewStub storeLoadingError;

    @NonNull
    public final TextView vipBookCondition;

    public CategoryDetailFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull RecyclerView categoryBooksListview, @NonNull TextView categoryContentAll,
            @NonNull BottomLineLinearLayout categoryContentLayout,
            @NonNull ZYTitleBar categoryDetailTitlebar,
            @NonNull OnlyScrollUpAppBarLayout categoryParamAppbarlayout,
            @NonNull ImageView categoryParamExpandLayout,
            @NonNull BottomLineLinearLayout categoryParamLayout, @NonNull TextView categoryPriceAll,
            @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
            @NonNull FlowLayout categoryTagsFlowlayout, @NonNull TextView finishBookCondition,
            @NonNull TextView freeBookCondition, @NonNull TextView highScoreBookCondition,
            @NonNull TextView hotBookCondition, @NonNull TextView newestBookCondition,
            @NonNull ViewStub storeLoadingError, @NonNull TextView vipBookCondition) {
        this.rootView = rootView;
        this.categoryBooksListview = categoryBooksListview;
        this.categoryContentAll = categoryContentAll;
        this.categoryContentLayout = categoryContentLayout;
        this.categoryDetailTitlebar = categoryDetailTitlebar;
        this.categoryParamAppbarlayout = categoryParamAppbarlayout;
        this.categoryParamExpandLayout = categoryParamExpandLayout;
        this.categoryParamLayout = categoryParamLayout;
        this.categoryPriceAll = categoryPriceAll;
        this.categoryRefreshLayout = categoryRefreshLayout;
        this.categoryTagsFlowlayout = categoryTagsFlowlayout;
        this.finishBookCondition = finishBookCondition;
        this.freeBookCondition = freeBookCondition;
        this.highScoreBookCondition = highScoreBookCondition;
        this.hotBookCondition = hotBookCondition;
        this.newestBookCondition = newestBookCondition;
        this.storeLoadingError = storeLoadingError;
        this.vipBookCondition = vipBookCondition;
    }

    /**
     * Returns the concrete root type instead of View, which Java allows as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes are not turned into LayoutParams, and the
     * view is returned detached for the caller to place.
     */
    @NonNull
    public static CategoryDetailFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryDetailFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root rather than the
        // parent; a supplied parent still provides LayoutParams for that root.
        View root = inflater.inflate(R.layout.category_detail_fragment_layout, parent, false);
        // Attaching is done by hand here. parent must be non-null when attachToParent is true, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a missing child throws with the root already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static CategoryDetailFragmentLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        // Labeled block: each failed lookup breaks to the throw below, while the return inside the
        // block skips it; missingId is definitely assigned on every break path.
        missingId: {
            // The lookup order decides which name is reported. If category_price_all and
            // vip_book_condition are both absent, the first seven lookups succeed and the eighth
            // returns null. The message then reads "Missing required view with ID:
            // categoryPriceAll", and the later miss is never seen.
            id = R.id.category_books_listview;
            // findViewById checks the root and then its descendants, and its generic result is
            // cast on assignment. A view with this id but another type therefore fails with
            // ClassCastException instead of taking the null path.
            RecyclerView categoryBooksListview = rootView.findViewById(id);
            if (categoryBooksListview == null) {
                missingId = "categoryBooksListview";
                break missingId;
            }

            id = R.id.category_content_all;
            TextView categoryContentAll = rootView.findViewById(id);
            if (categoryContentAll == null) {
                missingId = "categoryContentAll";
                break missingId;
            }

            id = R.id.category_content_layout;
            BottomLineLinearLayout categoryContentLayout = rootView.findViewById(id);
            if (categoryContentLayout == null) {
                missingId = "categoryContentLayout";
                break missingId;
            }

            id = R.id.category_detail_titlebar;
            ZYTitleBar categoryDetailTitlebar = rootView.findViewById(id);
            if (categoryDetailTitlebar == null) {
                missingId = "categoryDetailTitlebar";
                break missingId;
            }

            id = R.id.category_param_appbarlayout;
            OnlyScrollUpAppBarLayout categoryParamAppbarlayout = rootView.findViewById(id);
            if (categoryParamAppbarlayout == null) {
                missingId = "categoryParamAppbarlayout";
                break missingId;
            }

            id = R.id.category_param_expand_layout;
            ImageView categoryParamExpandLayout = rootView.findViewById(id);
            if (categoryParamExpandLayout == null) {
                missingId = "categoryParamExpandLayout";
                break missingId;
            }

            id = R.id.category_param_layout;
            BottomLineLinearLayout categoryParamLayout = rootView.findViewById(id);
            if (categoryParamLayout == null) {
                missingId = "categoryParamLayout";
                break missingId;
            }

            id = R.id.category_price_all;
            TextView categoryPriceAll = rootView.findViewById(id);
            if (categoryPriceAll == null) {
                missingId = "categoryPriceAll";
                break missingId;
            }

            id = R.id.category_refresh_layout;
            ZYSwipeRefreshLayout categoryRefreshLayout = rootView.findViewById(id);
            if (categoryRefreshLayout == null) {
                missingId = "categoryRefreshLayout";
                break missingId;
            }

            id = R.id.category_tags_flowlayout;
            FlowLayout categoryTagsFlowlayout = rootView.findViewById(id);
            if (categoryTagsFlowlayout == null) {
                missingId = "categoryTagsFlowlayout";
                break missingId;
            }

            id = R.id.finish_book_condition;
            TextView finishBookCondition = rootView.findViewById(id);
            if (finishBookCondition == null) {
                missingId = "finishBookCondition";
                break missingId;
            }

            id = R.id.free_book_condition;
            TextView freeBookCondition = rootView.findViewById(id);
            if (freeBookCondition == null) {
                missingId = "freeBookCondition";
                break missingId;
            }

            id = R.id.high_score_book_condition;
            TextView highScoreBookCondition = rootView.findViewById(id);
            if (highScoreBookCondition == null) {
                missingId = "highScoreBookCondition";
                break missingId;
            }

            id = R.id.hot_book_condition;
            TextView hotBookCondition = rootView.findViewById(id);
            if (hotBookCondition == null) {
                missingId = "hotBookCondition";
                break missingId;
            }

            id = R.id.newest_book_condition;
            TextView newestBookCondition = rootView.findViewById(id);
            if (newestBookCondition == null) {
                missingId = "newestBookCondition";
                break missingId;
            }

            // Matches only while the stub is still in the tree. On a hierarchy where it has
            // already been inflated, this lookup no longer yields a ViewStub and bind fails.
            id = R.id.store_loading_error;
            ViewStub storeLoadingError = rootView.findViewById(id);
            if (storeLoadingError == null) {
                missingId = "storeLoadingError";
                break missingId;
            }

            id = R.id.vip_book_condition;
            TextView vipBookCondition = rootView.findViewById(id);
            if (vipBookCondition == null) {
                missingId = "vipBookCondition";
                break missingId;
            }

            // The root cast runs only after all seventeen lookups succeed. A root that is not a
            // ZYShadowLinearLayout throws ClassCastException here even when every child exists.
            return new CategoryDetailFragmentLayoutBinding((ZYShadowLinearLayout) rootView,
                    categoryBooksListview, categoryContentAll, categoryContentLayout,
                    categoryDetailTitlebar, categoryParamAppbarlayout, categoryParamExpandLayout,
                    categoryParamLayout, categoryPriceAll, categoryRefreshLayout,
                    categoryTagsFlowlayout, finishBookCondition, freeBookCondition,
                    highScoreBookCondition, hotBookCondition, newestBookCondition, storeLoadingError,
                    vipBookCondition);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
