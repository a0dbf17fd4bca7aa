/*
 * Wraps the cloud_note_book_list_item_label layout: a LinearLayout root holding a LinearLayout
 * bound to cloud_titleBar and a date TextView. Both inflate overloads pass the inflated root to
 * bind. bind fetches the two children in order and either fills every field or throws for the
 * first one that is absent.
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

public final class CloudNoteBookListItemLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout cloudTitleBar;
    @NonNull
    public final TextView cloudnoteDate;

    public CloudNoteBookListItemLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cloudTitleBar, @NonNull TextView cloudnoteDate) {
        this.rootView = rootView;
        this.cloudTitleBar = cloudTitleBar;
        this.cloudnoteDate = cloudnoteDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the item root that bind
        // expects; attaching happens afterwards only on request.
        View root = inflater.inflate(R.layout.cloud_note_book_list_item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudNoteBookListItemLabelBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Shares the cloud_titleBar id with two other layouts; the lookup here only searches
            // this layout's own tree, and the result must be a LinearLayout or the assignment
            // throws ClassCastException.
            id = R.id.cloud_titleBar;
            LinearLayout cloudTitleBar = rootView.findViewById(id);
            if (cloudTitleBar == null) {
                missingId = "cloudTitleBar";
                break missingId;
            }

            // The error text cloudnoteDate matches the field name, which here happens to equal the
            // resource id.
            id = R.id.cloudnoteDate;
            TextView cloudnoteDate = rootView.findViewById(id);
            if (cloudnoteDate == null) {
                missingId = "cloudnoteDate";
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups pass, so a wrong root type never
            // produces the missing-view message.
            return new CloudNoteBookListItemLabelBinding((LinearLayout) rootView, cloudTitleBar,
                    cloudnoteDate);
        }
        // Reached only by a break; a layout lacking only cloudnoteDate still passes the first
        // lookup and fails here with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
