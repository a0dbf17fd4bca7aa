/*
 * Holds a ZYShadowLinearLayout root and ten named children of R.layout.category_fragment_layout,
 * found by id once in bind and kept in public final fields. inflate creates the tree, optionally
 * adds it to a parent, then delegates to bind. bind can also wrap a tree produced elsewhere.
 * Lookups run in field order, the first absent child aborts with a NullPointerException carrying
 * its field name, and the root cast comes last.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CategoryFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final RecyclerView categoryDetailList;

    /**
     * Looked up by id like any child. Because findViewById also matches the root itself, this
     * field and rootView are the same object whenever the root carries category_home_root.
     */
    @NonNull
    public final ZYShadowLinearLayout categoryHomeRoot;

    @NonNull
    public final ZYTitleBar categoryHomeTitlebar;

    @NonNull
    public final IndicateItemLinearLayout categoryLayout;

    @NonNull
    public final LinearLayout categoryMainLayout;

    @NonNull
    public final ZYSwipeRefreshLayout categoryRefreshLayout;

    @NonNull
    public final HorizontalScrollView categoryTopScrollview;

    /**
     * Typed as plain View, so only View members are available without a cast; the same holds for
     * emptyView.
     */
    @NonNull
    public final View categoryTopSpaceView;

    @NonNull
    public final View emptyView;

    /**
     * Keeps the stub object; once the stub is inflated, it leaves the hierarchy and this reference
     * no longer points at a displayed view.
     */
    @NonNull
    public final ViewStub storeLoadingError;

    public CategoryFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull RecyclerView categoryDetailList,
            @NonNull ZYShadowLinearLayout categoryHomeRoot,
            @NonNull ZYTitleBar categoryHomeTitlebar,
            @NonNull IndicateItemLinearLayout categoryLayout,
            @NonNull LinearLayout categoryMainLayout,
            @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
            @NonNull HorizontalScrollView categoryTopScrollview, @NonNull View categoryTopSpaceView,
            @NonNull View emptyView, @NonNull ViewStub storeLoadingError) {
        this.rootView = rootView;
        this.categoryDetailList = categoryDetailList;
        this.categoryHomeRoot = categoryHomeRoot;
        this.categoryHomeTitlebar = categoryHomeTitlebar;
        this.categoryLayout = categoryLayout;
        this.categoryMainLayout = categoryMainLayout;
        this.categoryRefreshLayout = categoryRefreshLayout;
        this.categoryTopScrollview = categoryTopScrollview;
        this.categoryTopSpaceView = categoryTopSpaceView;
        this.emptyView = emptyView;
        this.storeLoadingError = storeLoadingError;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
     * and the view comes back detached.
     */
    @NonNull
    public static CategoryFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's own root. When attachToParent is true, parent must be
        // non-null or addView throws. The add happens before bind, so a failing bind leaves the
        // root attached.
        View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        missingId: {
            // Example: with every child present except empty_view, the first eight lookups succeed
            // and the ninth sets missingId to "emptyView". The break then skips the return, so
            // storeLoadingError is never searched.
            id = R.id.category_detail_list;
            RecyclerView categoryDetailList = rootView.findViewById(id);
            if (categoryDetailList == null) {
                missingId = "categoryDetailList";
                break missingId;
            }

            id = R.id.category_home_root;
            ZYShadowLinearLayout categoryHomeRoot = rootView.findViewById(id);
            if (categoryHomeRoot == null) {
                missingId = "categoryHomeRoot";
                break missingId;
            }

            id = R.id.category_home_titlebar;
            ZYTitleBar categoryHomeTitlebar = rootView.findViewById(id);
            if (categoryHomeTitlebar == null) {
                missingId = "categoryHomeTitlebar";
                break missingId;
            }

            id = R.id.category_layout;
            IndicateItemLinearLayout categoryLayout = rootView.findViewById(id);
            if (categoryLayout == null) {
                missingId = "categoryLayout";
                break missingId;
            }

            id = R.id.category_main_layout;
            LinearLayout categoryMainLayout = rootView.findViewById(id);
            if (categoryMainLayout == null) {
                missingId = "categoryMainLayout";
                break missingId;
            }

            id = R.id.category_refresh_layout;
            ZYSwipeRefreshLayout categoryRefreshLayout = rootView.findViewById(id);
            if (categoryRefreshLayout == null) {
                missingId = "categoryRefreshLayout";
                break missingId;
            }

            id = R.id.category_top_scrollview;
            HorizontalScrollView categoryTopScrollview = rootView.findViewById(id);
            if (categoryTopScrollview == null) {
                missingId = "categoryTopScrollview";
                break missingId;
            }

            id = R.id.category_top_space_view;
            // Any view type with this id is accepted, since the target is plain View; only a null
            // result fails.
            View categoryTopSpaceView = rootView.findViewById(id);
            if (categoryTopSpaceView == null) {
                missingId = "categoryTopSpaceView";
                break missingId;
            }

            id = R.id.empty_view;
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                missingId = "emptyView";
                break missingId;
            }

            id = R.id.store_loading_error;
            ViewStub storeLoadingError = rootView.findViewById(id);
            if (storeLoadingError == null) {
                missingId = "storeLoadingError";
                break missingId;
            }

            // The root cast runs last; a root that is not a ZYShadowLinearLayout throws
            // ClassCastException even after all ten children are found.
            return new CategoryFragmentLayoutBinding((ZYShadowLinearLayout) rootView,
                    categoryDetailList, categoryHomeRoot, categoryHomeTitlebar, categoryLayout,
                    categoryMainLayout, categoryRefreshLayout, categoryTopScrollview,
                    categoryTopSpaceView, emptyView, storeLoadingError);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
