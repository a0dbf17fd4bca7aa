/*
 * Binds the act_top_up_card layout. inflate builds the view tree and calls bind, which finds the
 * title bar, tab layout and view pager by id and stores them, throwing for the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class ActTopUpCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZYViewPager viewPager;

    /**
     * Stores the three views as given, without checking them. bind is the usual caller and passes
     * only views it has already found.
     */
    public ActTopUpCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZYTitleBar publicTitle,
                                @NonNull TabLayout tabLayout, @NonNull ZYViewPager viewPager) {
        this.rootView = rootView;
        this.publicTitle = publicTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout's own root
        // rather than the parent, which is what bind expects. Attaching is then done by hand and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.act_top_up_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActTopUpCardBinding bind(@NonNull View rootView) {
        // Each lookup records its name first so that a missing view can be reported by it.
        String missingId;
        missingId: {
            missingId = "publicTitle";
            ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
            if (publicTitle == null) {
                break missingId;
            }

            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "viewPager";
            ZYViewPager viewPager = rootView.findViewById(R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even though every id was found.
            return new ActTopUpCardBinding((ConstraintLayout) rootView, publicTitle, tabLayout,
                    viewPager);
        }
        // For example, a tree with public_title but no tab_layout ends here with a message naming
        // "tabLayout", and view_pager is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
