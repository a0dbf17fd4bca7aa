/*
 * Holds typed references to the views of the more-books-by-tag layout, so callers do not look each
 * one up again. Either inflate overload builds the layout and passes its root to bind. bind finds
 * a chip group, a list, an empty-state view and a title bar under that root and stores them in
 * final fields. A binding is built only when all four are found, so every field is non-null.
 * getRoot returns the root LinearLayout that a host attaches or uses as its content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentMoreBooksTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final RecyclerView moreListRecyclerview;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final ZYTitleBar publicTop;

    /**
     * Stores the given views as they are; callers outside bind must pass views from the same
     * inflated tree, since this constructor does not check that.
     */
    public FragmentMoreBooksTagBinding(
            @NonNull LinearLayout rootView,
            @NonNull ChipGroup chipGroup,
            @NonNull RecyclerView moreListRecyclerview,
            @NonNull NoDataView noDataView,
            @NonNull ZYTitleBar publicTop) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.moreListRecyclerview = moreListRecyclerview;
        this.noDataView = noDataView;
        this.publicTop = publicTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout
        // parameters. The root is then added by hand only when asked, so attachToParent true with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_more_books_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBooksTagBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            // This ID comes from the Material library's resources rather than the app's own, so
            // the chip group in the layout must use that library ID.
            id = com.google.android.material.R.id.chip_group;
            missingId = "chipGroup";
            ChipGroup chipGroup = (ChipGroup) rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.more_list_recyclerview;
            missingId = "moreListRecyclerview";
            RecyclerView moreListRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (moreListRecyclerview == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            missingId = "noDataView";
            NoDataView noDataView = (NoDataView) rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.public_top;
            missingId = "publicTop";
            ZYTitleBar publicTop = (ZYTitleBar) rootView.findViewById(id);
            if (publicTop == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root passed in must itself be a
            // LinearLayout, otherwise the cast throws ClassCastException.
            return new FragmentMoreBooksTagBinding((LinearLayout) rootView, chipGroup,
                    moreListRecyclerview, noDataView, publicTop);
        }
        // Reached only through a break, so missingId names the first lookup that failed. For
        // example, with the chip group and list present but no no_data_view, the message ends in
        // noDataView and publicTop is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
