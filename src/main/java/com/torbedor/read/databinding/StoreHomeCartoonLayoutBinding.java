/*
 * Holds references to the views of the store_home_cartoon_layout layout, whose root bind treats as
 * a LinearLayout. The inflate overloads create the hierarchy and pass its root to bind. bind looks
 * up each of the ten children by ID in a fixed order and builds the binding only when all of them
 * are present. Otherwise it throws with the name of the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class StoreHomeCartoonLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout homeLoadingProgress;
    @NonNull
    public final LinearLayout homePageRootLayout;
    @NonNull
    public final LabelTabLayout homeTab;
    @NonNull
    public final LinearLayout homeTabContent;
    @NonNull
    public final ZYViewPager homeViewpager;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final MaterialProgressBar mdProgress;
    @NonNull
    public final CoordinatorLayout pageRootView;
    /**
     * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy,
     * so this field then refers to a detached stub, not to the inflated content.
     */
    @NonNull
    public final ViewStub storeLoadingError;
    @NonNull
    public final View vTabMask;

    /**
     * Stores the references without checking them; bind is what ensures each one was found under
     * rootView.
     */
    public StoreHomeCartoonLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull FrameLayout homeLoadingProgress,
                                          @NonNull LinearLayout homePageRootLayout,
                                          @NonNull LabelTabLayout homeTab,
                                          @NonNull LinearLayout homeTabContent,
                                          @NonNull ZYViewPager homeViewpager,
                                          @NonNull ImageView ivSearch,
                                          @NonNull MaterialProgressBar mdProgress,
                                          @NonNull CoordinatorLayout pageRootView,
                                          @NonNull ViewStub storeLoadingError,
                                          @NonNull View vTabMask) {
        this.rootView = rootView;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homePageRootLayout = homePageRootLayout;
        this.homeTab = homeTab;
        this.homeTabContent = homeTabContent;
        this.homeViewpager = homeViewpager;
        this.ivSearch = ivSearch;
        this.mdProgress = mdProgress;
        this.pageRootView = pageRootView;
        this.storeLoadingError = storeLoadingError;
        this.vTabMask = vTabMask;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is supplied only so the inflater can build matching layout parameters.
        // attachToRoot stays false so the returned view is the layout root rather than parent,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.store_home_cartoon_layout, parent, false);
        // Attaching by hand after inflation keeps the returned view as the layout root. A null
        // parent with attachToParent true makes this addView call throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreHomeCartoonLayoutBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the error message
        String missingId;
        // A break from this labeled block skips the return and lands on the throw, with missingId
        // still holding the name set just before the failed lookup. For example, with
        // R.id.home_tab absent, homeLoadingProgress and homePageRootLayout have already been found
        // and the message ends in homeTab.
        missingId:
        {
            missingId = "homeLoadingProgress";
            FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
            if (homeLoadingProgress == null) {
                break missingId;
            }
            missingId = "homePageRootLayout";
            LinearLayout homePageRootLayout = rootView.findViewById(R.id.home_page_root_layout);
            if (homePageRootLayout == null) {
                break missingId;
            }
            missingId = "homeTab";
            LabelTabLayout homeTab = rootView.findViewById(R.id.home_tab);
            if (homeTab == null) {
                break missingId;
            }
            missingId = "homeTabContent";
            LinearLayout homeTabContent = rootView.findViewById(R.id.home_tab_content);
            if (homeTabContent == null) {
                break missingId;
            }

            missingId = "homeViewpager";
            ZYViewPager homeViewpager = rootView.findViewById(R.id.home_viewpager);
            if (homeViewpager == null) {
                break missingId;
            }

            missingId = "ivSearch";
            ImageView ivSearch = rootView.findViewById(R.id.iv_search);
            if (ivSearch == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "pageRootView";
            CoordinatorLayout pageRootView = rootView.findViewById(R.id.page_root_view);
            if (pageRootView == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingError == null) {
                break missingId;
            }

            missingId = "vTabMask";
            View vTabMask = rootView.findViewById(R.id.v_tab_mask);
            if (vTabMask == null) {
                break missingId;
            }

            // Runs only after all ten lookups returned non-null. Casting rootView to LinearLayout
            // throws ClassCastException for a root of any other type.
            return new StoreHomeCartoonLayoutBinding((LinearLayout) rootView, homeLoadingProgress, homePageRootLayout,
                    homeTab, homeTabContent, homeViewpager, ivSearch, mdProgress,
                    pageRootView, storeLoadingError, vTabMask);
        }
        // Only reached through a break. The message names the first missing child, so a layout
        // that lacks one of these IDs is reported at bind time rather than at first use of a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
