/*
 * Wraps the cloud_note_book_list_item layout, holding its root and six children: two TextViews and
 * four LinearLayouts. The inflate overloads build the tree from the resource and defer to bind.
 * bind looks the children up in declaration order and throws NullPointerException naming the first
 * one it cannot find.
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

import com.torbedor.read.R;

public final class CloudNoteBookListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cloudRemark;
    @NonNull
    public final TextView cloudSummary;
    /**
     * Typed LinearLayout here, while CloudNoteBookListBinding binds the same cloud_titleBar id as
     * a ZYTitleBar; each binding follows its own layout, so the two fields are not
     * interchangeable.
     */
    @NonNull
    public final LinearLayout cloudTitleBar;
    @NonNull
    public final LinearLayout edit;
    @NonNull
    public final LinearLayout remove;
    @NonNull
    public final LinearLayout share;

    public CloudNoteBookListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudRemark, @NonNull TextView cloudSummary, @NonNull LinearLayout cloudTitleBar, @NonNull LinearLayout edit, @NonNull LinearLayout remove, @NonNull LinearLayout share) {
        this.rootView = rootView;
        this.cloudRemark = cloudRemark;
        this.cloudSummary = cloudSummary;
        this.cloudTitleBar = cloudTitleBar;
        this.edit = edit;
        this.remove = remove;
        this.share = share;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; the returned view is always this item's
        // root, never the parent.
        View root = inflater.inflate(R.layout.cloud_note_book_list_item, parent, false);
        // Needs a non-null parent whenever the flag is true, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudNoteBookListItemBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            id = R.id.cloudRemark;
            TextView cloudRemark = rootView.findViewById(id);
            if (cloudRemark == null) {
                missingId = "cloudRemark";
                break missingId;
            }

            id = R.id.cloudSummary;
            TextView cloudSummary = rootView.findViewById(id);
            if (cloudSummary == null) {
                missingId = "cloudSummary";
                break missingId;
            }

            // findViewById searches the whole subtree and returns the first match, so a second
            // view carrying cloud_titleBar in this layout could be picked instead of the intended
            // one.
            id = R.id.cloud_titleBar;
            LinearLayout cloudTitleBar = rootView.findViewById(id);
            if (cloudTitleBar == null) {
                missingId = "cloudTitleBar";
                break missingId;
            }

            id = R.id.edit;
            LinearLayout edit = rootView.findViewById(id);
            if (edit == null) {
                missingId = "edit";
                break missingId;
            }

            id = R.id.remove;
            LinearLayout remove = rootView.findViewById(id);
            if (remove == null) {
                missingId = "remove";
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = rootView.findViewById(id);
            if (share == null) {
                missingId = "share";
                break missingId;
            }

            // The cast requires a LinearLayout at the top of the layout and runs only once all six
            // lookups succeed.
            return new CloudNoteBookListItemBinding((LinearLayout) rootView, cloudRemark,
                    cloudSummary, cloudTitleBar, edit, remove, share);
        }
        // For example, a layout lacking both edit and share throws naming only edit, because the
        // lookups stop at the first gap.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
