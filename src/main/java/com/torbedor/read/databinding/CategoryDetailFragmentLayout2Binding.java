/*
 * Binds the category detail layout to a holder with typed references to its ZYShadowLinearLayout
 * root and ten children: two lists, three TextViews, a BottomLineLinearLayout, a ZYTitleBar, a
 * ZYSwipeRefreshLayout, a RelativeLayout and a ViewStub. Both inflate methods end in bind. bind
 * resolves the ten children through ten nested lookups and returns a holder only when all succeed,
 * so every field is non-null once construction finishes. For the first missing ID it throws a
 * NullPointerException naming that ID in camelCase.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class CategoryDetailFragmentLayout2Binding implements ViewBinding {
    @NonNull
    public final RecyclerView booksList;
    @NonNull
    public final ZYHorRecyclerView categoryList;
    @NonNull
    public final TextView contentAllText;
    @NonNull
    public final BottomLineLinearLayout contentLayout;
    @NonNull
    public final RelativeLayout emptyView;
    /**
     * Refers to the ViewStub itself, not the view it inflates. After ViewStub.inflate() the stub
     * leaves the hierarchy, yet this field still points at it, so the inflated view must be
     * obtained from that call.
     */
    @NonNull
    public final ViewStub loadingErrorStub;
    @NonNull
    public final TextView noBookTip;
    @NonNull
    public final TextView paramExpandText;
    @NonNull
    public final ZYSwipeRefreshLayout refreshLayout;
    @NonNull
    public final ZYShadowLinearLayout rootView;
    @NonNull
    public final ZYTitleBar titleBar;

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Eleven parameters with three TextViews among them (contentAllText, paramExpandText,
     * noBookTip) that the compiler cannot tell apart. Their positions must match the call in bind
     * exactly, or the fields silently swap widgets.
     */
    public CategoryDetailFragmentLayout2Binding(@NonNull ZYShadowLinearLayout shadowLinearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull BottomLineLinearLayout bottomLineLinearLayout, @NonNull ZYTitleBar titleBar, @NonNull ZYHorRecyclerView horRecyclerView, @NonNull TextView textView2, @NonNull ZYSwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView3, @NonNull ViewStub viewStub) {
        this.rootView = shadowLinearLayout;
        this.booksList = recyclerView;
        this.contentAllText = textView;
        this.contentLayout = bottomLineLinearLayout;
        this.titleBar = titleBar;
        this.categoryList = horRecyclerView;
        this.paramExpandText = textView2;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = relativeLayout;
        this.noBookTip = textView3;
        this.loadingErrorStub = viewStub;
    }

    @NonNull
    public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attach false, so the root is returned detached and
        // without parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params because attachToRoot is false. When z is true
        // the root is added afterwards with addView, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.category_detail_fragment_layout2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so when z is true and a child is missing, the exception
        // leaves the root already inside viewGroup.
        return bind(inflate);
    }

    @NonNull
    public static CategoryDetailFragmentLayout2Binding bind(@NonNull View view) {
        String str;
        // Ten lookups nest so that each runs only after all earlier ones succeed, checked in the
        // order category_books_listview, category_content_all, category_content_layout,
        // category_detail_titlebar, category_list, category_param_expand_layout,
        // category_refresh_layout, empty_view, no_book_tip_id, store_loading_error. Only the first
        // gap is reported.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.category_books_listview);
        if (recyclerView != null) {
            TextView textView = (TextView) view.findViewById(R.id.category_content_all);
            if (textView != null) {
                BottomLineLinearLayout bottomLineLinearLayout = (BottomLineLinearLayout) view.findViewById(R.id.category_content_layout);
                if (bottomLineLinearLayout != null) {
                    ZYTitleBar titleBar = (ZYTitleBar) view.findViewById(R.id.category_detail_titlebar);
                    if (titleBar != null) {
                        ZYHorRecyclerView horRecyclerView = (ZYHorRecyclerView) view.findViewById(R.id.category_list);
                        if (horRecyclerView != null) {
                            // The cast is to TextView, so the view declared with this ID must be a
                            // TextView or a subclass, or a ClassCastException replaces the
                            // missing-view error.
                            TextView textView2 = (TextView) view.findViewById(R.id.category_param_expand_layout);
                            if (textView2 != null) {
                                ZYSwipeRefreshLayout swipeRefreshLayout = (ZYSwipeRefreshLayout) view.findViewById(R.id.category_refresh_layout);
                                if (swipeRefreshLayout != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.empty_view);
                                    if (relativeLayout != null) {
                                        TextView textView3 = (TextView) view.findViewById(R.id.no_book_tip_id);
                                        if (textView3 != null) {
                                            // A ViewStub is found only while it is still
                                            // uninflated, because inflating it removes it from the
                                            // hierarchy. Calling bind again on a view whose stub
                                            // has already been inflated therefore reports
                                            // storeLoadingError.
                                            ViewStub viewStub = (ViewStub) view.findViewById(R.id.store_loading_error);
                                            if (viewStub != null) {
                                                // Casting the root rather than looking it up means a
                                                // root that is not a ZYShadowLinearLayout throws
                                                // ClassCastException here, after all ten children
                                                // have been found.
                                                return new CategoryDetailFragmentLayout2Binding((ZYShadowLinearLayout) view, recyclerView, textView, bottomLineLinearLayout, titleBar, horRecyclerView, textView2, swipeRefreshLayout, relativeLayout, textView3, viewStub);
                                            }
                                            str = "storeLoadingError";
                                        } else {
                                            str = "noBookTipId";
                                        }
                                    } else {
                                        str = "emptyView";
                                    }
                                } else {
                                    str = "categoryRefreshLayout";
                                }
                            } else {
                                str = "categoryParamExpandLayout";
                            }
                        } else {
                            str = "categoryList";
                        }
                    } else {
                        str = "categoryDetailTitlebar";
                    }
                } else {
                    str = "categoryContentLayout";
                }
            } else {
                str = "categoryContentAll";
            }
        } else {
            str = "categoryBooksListview";
        }
        // If everything up to category_list exists but category_param_expand_layout is absent, str
        // is categoryParamExpandLayout, and the four later lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
