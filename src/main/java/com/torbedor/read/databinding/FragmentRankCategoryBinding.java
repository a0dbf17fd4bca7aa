/*
 * Gives typed access to the views of the ranking category layout: back and search images, a
 * progress bar, an empty-state view, two text views, a tab layout, a pager and a plain mask view.
 * The inflate overloads build the layout and pass its root to bind. bind looks up ten views by ID
 * in a fixed order and constructs the binding only when every one is present. After that the
 * fields never change and none is null, and getRoot hands back the ConstraintLayout at the top of
 * the tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backId;
    @NonNull
    public final AppCompatImageView backImageTop;
    @NonNull
    public final MaterialProgressBar mdProgress;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final AppCompatTextView rankTipIcon;
    @NonNull
    public final AppCompatImageView searchImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView updateTimeTip;
    /**
     * Held as a plain View because bind never casts it, so any widget type with this ID in the
     * layout is accepted.
     */
    @NonNull
    public final View vTabMask;
    @NonNull
    public final ZYViewPager viewPager;

    /**
     * Parameters follow the lookup order in bind, root first; all eleven are stored without
     * checks.
     */
    public FragmentRankCategoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backId,
            @NonNull AppCompatImageView backImageTop,
            @NonNull MaterialProgressBar mdProgress,
            @NonNull NoDataView noDataView,
            @NonNull AppCompatTextView rankTipIcon,
            @NonNull AppCompatImageView searchImage,
            @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView updateTimeTip,
            @NonNull View vTabMask,
            @NonNull ZYViewPager viewPager) {
        this.rootView = rootView;
        this.backId = backId;
        this.backImageTop = backImageTop;
        this.mdProgress = mdProgress;
        this.noDataView = noDataView;
        this.rankTipIcon = rankTipIcon;
        this.searchImage = searchImage;
        this.tabLayout = tabLayout;
        this.updateTimeTip = updateTimeTip;
        this.vTabMask = vTabMask;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root's layout
        // parameters come from no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that addView below decides attachment. A null parent
        // works only while attachToParent is false; otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_rank_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankCategoryBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R.id.back_id;
            missingId = "backId";
            // Each cast assumes the layout declares that widget type, or a subclass, under the ID.
            // A mismatch throws ClassCastException here instead of reaching the missing-view
            // error.
            AppCompatImageView backId = (AppCompatImageView) rootView.findViewById(id);
            if (backId == null) {
                break missingId;
            }

            id = R.id.back_image_top;
            missingId = "backImageTop";
            AppCompatImageView backImageTop = (AppCompatImageView) rootView.findViewById(id);
            if (backImageTop == null) {
                break missingId;
            }

            id = R.id.md_progress;
            missingId = "mdProgress";
            MaterialProgressBar mdProgress = (MaterialProgressBar) rootView.findViewById(id);
            if (mdProgress == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            missingId = "noDataView";
            NoDataView noDataView = (NoDataView) rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.rank_tip_icon;
            missingId = "rankTipIcon";
            AppCompatTextView rankTipIcon = (AppCompatTextView) rootView.findViewById(id);
            if (rankTipIcon == null) {
                break missingId;
            }

            id = R.id.search_image;
            missingId = "searchImage";
            AppCompatImageView searchImage = (AppCompatImageView) rootView.findViewById(id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            missingId = "tabLayout";
            // TabLayout comes from the Material library, so the view under tab_layout must be that
            // class or a subclass for this cast to pass.
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.update_time_tip;
            missingId = "updateTimeTip";
            AppCompatTextView updateTimeTip = (AppCompatTextView) rootView.findViewById(id);
            if (updateTimeTip == null) {
                break missingId;
            }

            id = R.id.v_tab_mask;
            missingId = "vTabMask";
            // No cast is applied, so only absence, not type, can fail this lookup.
            View vTabMask = rootView.findViewById(id);
            if (vTabMask == null) {
                break missingId;
            }

            id = R.id.view_pager;
            missingId = "viewPager";
            ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null; the root must itself be a
            // ConstraintLayout for this cast to succeed.
            return new FragmentRankCategoryBinding((ConstraintLayout) rootView, backId, backImageTop,
                    mdProgress, noDataView, rankTipIcon, searchImage, tabLayout, updateTimeTip,
                    vTabMask, viewPager);
        }
        // Entered only by a break. For example, if backId through tabLayout are found but
        // update_time_tip is absent, missingId was last set to updateTimeTip and the message names
        // that view; vTabMask and viewPager are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
