/*
 * Holds direct references to the eleven views that bind() needs from the home screen layout, whose
 * root is a HomeLayout. Either inflate overload inflates R.layout.home_main_layout, optionally
 * adds the result to a parent, and then hands the root to bind(). bind() looks each view up by id
 * in a fixed order and builds the binding only when every lookup succeeds. If any lookup fails, it
 * throws before a binding exists, so a constructed instance never holds a null view. All fields
 * are final and set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.home.view.HomeLayout;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.read.R;

public final class HomeMainLayoutBinding implements ViewBinding {
    /**
     * The same object that getRoot() returns; bind() supplies it by casting the inflated root, so
     * the layout's top element must be a HomeLayout.
     */
    @NonNull
    public final HomeLayout rootView;

    @NonNull
    public final View bookShelfHeadTopView;

    @NonNull
    public final ConstraintLayout clHomeBubbleVip;

    @NonNull
    public final FrameLayout flSpaceAboveNavView;

    @NonNull
    public final FragmentFrameLayout fragmentContainer;

    @NonNull
    public final ReadPointNavigationView homeBottomContent;

    /**
     * Found by id under the root rather than taken from the root itself; if the root view carries
     * R.id.home_layout, findViewById returns the root, and this field and rootView would be the
     * same object.
     */
    @NonNull
    public final HomeLayout homeLayout;

    @NonNull
    public final OpenBookView openBookView;

    /**
     * Looked up with the platform id android.R.id.tabcontent rather than an app id, so the layout
     * must use that framework id for this container.
     */
    @NonNull
    public final FrameLayout tabContent;

    @NonNull
    public final CardView toastViewId;

    @NonNull
    public final AppCompatTextView tvBubbleVipPrice;

    /**
     * Only stores the references it is given and checks nothing; bind() is the path that
     * guarantees each argument was actually found under rootView.
     */
    public HomeMainLayoutBinding(@NonNull HomeLayout rootView, @NonNull View bookShelfHeadTopView,
        @NonNull ConstraintLayout clHomeBubbleVip, @NonNull FrameLayout flSpaceAboveNavView,
        @NonNull FragmentFrameLayout fragmentContainer,
        @NonNull ReadPointNavigationView homeBottomContent, @NonNull HomeLayout homeLayout,
        @NonNull OpenBookView openBookView, @NonNull FrameLayout tabContent,
        @NonNull CardView toastViewId, @NonNull AppCompatTextView tvBubbleVipPrice) {
        this.rootView = rootView;
        this.bookShelfHeadTopView = bookShelfHeadTopView;
        this.clHomeBubbleVip = clHomeBubbleVip;
        this.flSpaceAboveNavView = flSpaceAboveNavView;
        this.fragmentContainer = fragmentContainer;
        this.homeBottomContent = homeBottomContent;
        this.homeLayout = homeLayout;
        this.openBookView = openBookView;
        this.tabContent = tabContent;
        this.toastViewId = toastViewId;
        this.tvBubbleVipPrice = tvBubbleVipPrice;
    }

    @Override
    @NonNull
    public HomeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters from the XML are not resolved against
        // any container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is requested, so the parent still
        // shapes the root's layout parameters while the add happens explicitly below; bind() then
        // always receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.home_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMainLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets each failed lookup break straight to the throw below, with
        // missingId still naming the view just tried; lookups after the first failure are skipped.
        missingId: {
            missingId = "bookShelfHeadTopView";
            View bookShelfHeadTopView = rootView.findViewById(R.id.bookShelf_head_top_view);
            if (bookShelfHeadTopView == null) {
                break missingId;
            }

            missingId = "clHomeBubbleVip";
            ConstraintLayout clHomeBubbleVip = rootView.findViewById(R.id.cl_home_bubble_vip);
            if (clHomeBubbleVip == null) {
                break missingId;
            }

            missingId = "flSpaceAboveNavView";
            FrameLayout flSpaceAboveNavView = rootView.findViewById(R.id.fl_space_above_nav_view);
            if (flSpaceAboveNavView == null) {
                break missingId;
            }

            missingId = "fragmentContainer";
            FragmentFrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            missingId = "homeBottomContent";
            ReadPointNavigationView homeBottomContent = rootView.findViewById(R.id.home_bottom_content);
            if (homeBottomContent == null) {
                break missingId;
            }

            missingId = "homeLayout";
            HomeLayout homeLayout = rootView.findViewById(R.id.home_layout);
            if (homeLayout == null) {
                break missingId;
            }

            missingId = "openBookView";
            OpenBookView openBookView = rootView.findViewById(R.id.open_book_view);
            if (openBookView == null) {
                break missingId;
            }

            missingId = "tabcontent";
            // The name recorded in missingId for this view is "tabcontent", matching the platform
            // id rather than the field name tabContent.
            FrameLayout tabContent = rootView.findViewById(android.R.id.tabcontent);
            if (tabContent == null) {
                break missingId;
            }

            missingId = "toastViewId";
            CardView toastViewId = rootView.findViewById(R.id.toast_view_id);
            if (toastViewId == null) {
                break missingId;
            }

            missingId = "tvBubbleVipPrice";
            AppCompatTextView tvBubbleVipPrice = rootView.findViewById(R.id.tv_bubble_vip_price);
            if (tvBubbleVipPrice == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null views; the cast throws
            // ClassCastException if the view passed to bind() is not a HomeLayout.
            return new HomeMainLayoutBinding((HomeLayout) rootView, bookShelfHeadTopView,
                clHomeBubbleVip, flSpaceAboveNavView, fragmentContainer, homeBottomContent,
                homeLayout, openBookView, tabContent, toastViewId, tvBubbleVipPrice);
        }
        // Reports only the first view missing in lookup order; for example, if cl_home_bubble_vip
        // is absent, the message ends in "clHomeBubbleVip" and nothing after it is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
