/*
 * Gives typed access to the delay_unlock_fragment layout: a LinearLayout root with an app bar,
 * tabs, a pager, progress views, a tip text, a title bar, a mask view and a nested error section.
 * inflate builds the tree and passes its root to bind, which resolves the children by ID in a
 * fixed order. The error section is wrapped by StoreOnlineErrorBinding, so this binding holds
 * another binding rather than a view for it. A missing child ends in a NullPointerException naming
 * the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class DelayUnlockFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout homeLoadingProgress;

    @NonNull
    public final TabLayout homeTab;

    @NonNull
    public final ZYViewPager homeViewpager;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final StoreOnlineErrorBinding storeOnlineError;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final View vTabMask;

    public DelayUnlockFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout homeLoadingProgress,
            @NonNull TabLayout homeTab, @NonNull ZYViewPager homeViewpager,
            @NonNull MaterialProgressBar mdProgress,
            @NonNull StoreOnlineErrorBinding storeOnlineError, @NonNull AppCompatTextView tipText,
            @NonNull ZYTitleBar titleBar, @NonNull View vTabMask) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homeTab = homeTab;
        this.homeViewpager = homeViewpager;
        this.mdProgress = mdProgress;
        this.storeOnlineError = storeOnlineError;
        this.tipText = tipText;
        this.titleBar = titleBar;
        this.vTabMask = vTabMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. The view is attached below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.delay_unlock_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockFragmentBinding bind(@NonNull View rootView) {
        // Name of the first missing child view, used in the exception message
        String missingId;
        // Each lookup assigns its name before searching. A null result breaks out of the block
        // past the return, so the throw at the end reports the first missing child in this order.
        missingId: {
            missingId = "appBarLayout";
            AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
            if (appBarLayout == null) {
                break missingId;
            }

            missingId = "homeLoadingProgress";
            FrameLayout homeLoadingProgress = (FrameLayout) rootView.findViewById(R.id.home_loading_progress);
            if (homeLoadingProgress == null) {
                break missingId;
            }

            missingId = "homeTab";
            TabLayout homeTab = (TabLayout) rootView.findViewById(R.id.home_tab);
            if (homeTab == null) {
                break missingId;
            }

            missingId = "homeViewpager";
            ZYViewPager homeViewpager = (ZYViewPager) rootView.findViewById(R.id.home_viewpager);
            if (homeViewpager == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            // This child is fetched as a plain View so its presence is checked here before it is
            // handed to the nested binding.
            View storeLoadingError = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingError == null) {
                break missingId;
            }
            // Any exception from StoreOnlineErrorBinding.bind propagates straight out of this
            // method, not through the throw below, even though missingId still holds
            // storeLoadingError at that moment.
            StoreOnlineErrorBinding storeOnlineError = StoreOnlineErrorBinding.bind(storeLoadingError);

            missingId = "tipText";
            AppCompatTextView tipText = (AppCompatTextView) rootView.findViewById(R.id.tip_text);
            if (tipText == null) {
                break missingId;
            }

            missingId = "titleId";
            // The ID is title_id and the reported name is titleId, while the field is titleBar;
            // the message uses the ID's name, not the field's.
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_id);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "vTabMask";
            // vTabMask is kept as a plain View, so no cast is needed and any view type with this
            // ID is accepted.
            View vTabMask = rootView.findViewById(R.id.v_tab_mask);
            if (vTabMask == null) {
                break missingId;
            }

            // The LinearLayout cast on the root throws ClassCastException if the layout's root is
            // another type.
            return new DelayUnlockFragmentBinding((LinearLayout) rootView, appBarLayout,
                    homeLoadingProgress, homeTab, homeViewpager, mdProgress, storeOnlineError,
                    tipText, titleBar, vTabMask);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
