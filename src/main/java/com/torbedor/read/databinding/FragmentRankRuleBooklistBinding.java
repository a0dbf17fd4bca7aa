/*
 * Binds the rank rule book list layout to typed fields: a list, a progress bar, an empty-state
 * view, a scroll view and a linear container. Either inflate overload ends in bind, which resolves
 * five views under the given root. bind then returns a fully filled binding or throws an exception
 * naming the first missing view. Fields are final and set once, so a binding stays tied to the
 * view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankRuleBooklistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Filled from the booklist_id ID, so the field name and the ID name differ.
     */
    @NonNull
    public final RecyclerView booklist;
    @NonNull
    public final MaterialProgressBar mdProgress;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final LinearLayoutCompat rankRuleRoot;
    @NonNull
    public final ScrollView rankRuleScroll;

    /**
     * Parameter order matches the lookup order in bind, with the root first; values are stored
     * unchecked.
     */
    public FragmentRankRuleBooklistBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView booklist,
            @NonNull MaterialProgressBar mdProgress,
            @NonNull NoDataView noDataView,
            @NonNull LinearLayoutCompat rankRuleRoot,
            @NonNull ScrollView rankRuleScroll) {
        this.rootView = rootView;
        this.booklist = booklist;
        this.mdProgress = mdProgress;
        this.noDataView = noDataView;
        this.rankRuleRoot = rankRuleRoot;
        this.rankRuleScroll = rankRuleScroll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only lends layout parameters here; the root joins it only through
        // addView when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_rank_rule_booklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankRuleBooklistBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            // Error messages for this lookup use the name booklistId, following the ID rather than
            // the field name.
            id = R.id.booklist_id;
            missingId = "booklistId";
            RecyclerView booklist = (RecyclerView) rootView.findViewById(id);
            if (booklist == null) {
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

            id = R.id.rank_rule_root;
            missingId = "rankRuleRoot";
            // LinearLayoutCompat is the AppCompat linear layout, so the view under rank_rule_root
            // must be that class or a subclass for the cast to pass.
            LinearLayoutCompat rankRuleRoot = (LinearLayoutCompat) rootView.findViewById(id);
            if (rankRuleRoot == null) {
                break missingId;
            }

            id = R.id.rank_rule_scroll;
            missingId = "rankRuleScroll";
            ScrollView rankRuleScroll = (ScrollView) rootView.findViewById(id);
            if (rankRuleScroll == null) {
                break missingId;
            }

            // Runs only when none of the five lookups broke out; the root itself must be a
            // ConstraintLayout.
            return new FragmentRankRuleBooklistBinding((ConstraintLayout) rootView, booklist,
                    mdProgress, noDataView, rankRuleRoot, rankRuleScroll);
        }
        // With the list found but no md_progress view, the block breaks after missingId became
        // mdProgress, so the exception text ends in mdProgress.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
