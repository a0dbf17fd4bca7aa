/*
 * Binds the LinearLayout root of R.layout.category_tag_pop_dialog_layout and four children: a
 * TextView, two FlowLayouts and a ScrollViewWithMaxHeight. inflate builds the tree and passes it
 * to bind, which searches the four ids in order and stops at the first absent one with a
 * NullPointerException. The names in those messages follow the resource ids, so three of them end
 * in "Id" while the matching fields do not.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight;

public final class CategoryTagPopDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView doneId;

    @NonNull
    public final FlowLayout tagDialgStatusFlow;

    @NonNull
    public final FlowLayout tagDialgTagsFlow;

    @NonNull
    public final ScrollViewWithMaxHeight tagScrollView;

    /**
     * Stores references only; callers going through bind get all four guaranteed non-null.
     */
    public CategoryTagPopDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView doneId, @NonNull FlowLayout tagDialgStatusFlow,
            @NonNull FlowLayout tagDialgTagsFlow, @NonNull ScrollViewWithMaxHeight tagScrollView) {
        this.rootView = rootView;
        this.doneId = doneId;
        this.tagDialgStatusFlow = tagDialgStatusFlow;
        this.tagDialgTagsFlow = tagDialgTagsFlow;
        this.tagScrollView = tagScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryTagPopDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryTagPopDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's own root. The parent, if any, only supplies
        // LayoutParams, and a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.category_tag_pop_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryTagPopDialogLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        missingId: {
            id = R.id.done_id;
            TextView doneId = rootView.findViewById(id);
            if (doneId == null) {
                missingId = "doneId";
                break missingId;
            }

            id = R.id.tag_dialg_status_flow_id;
            FlowLayout tagDialgStatusFlow = rootView.findViewById(id);
            if (tagDialgStatusFlow == null) {
                // Example: if tag_dialg_status_flow_id is absent, doneId is found and this lookup
                // returns null. The exception then reads "Missing required view with ID:
                // tagDialgStatusFlowId", a name that differs from the field tagDialgStatusFlow.
                missingId = "tagDialgStatusFlowId";
                break missingId;
            }

            id = R.id.tag_dialg_tags_flow_id;
            FlowLayout tagDialgTagsFlow = rootView.findViewById(id);
            if (tagDialgTagsFlow == null) {
                missingId = "tagDialgTagsFlowId";
                break missingId;
            }

            id = R.id.tag_scroll_view_id;
            ScrollViewWithMaxHeight tagScrollView = rootView.findViewById(id);
            if (tagScrollView == null) {
                missingId = "tagScrollViewId";
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
            // throws ClassCastException rather than the missing-view message.
            return new CategoryTagPopDialogLayoutBinding((LinearLayout) rootView, doneId,
                    tagDialgStatusFlow, tagDialgTagsFlow, tagScrollView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
