/*
 * Binds the FrameLayout root of R.layout.category_tag_pop_dialog_item and its single TextView
 * child with id tag_id, using the same inflate-then-bind path as the other bindings here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CategoryTagPopDialogItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tagId;

    public CategoryTagPopDialogItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tagId) {
        this.rootView = rootView;
        this.tagId = tagId;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryTagPopDialogItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryTagPopDialogItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because attach is false; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.category_tag_pop_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryTagPopDialogItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its name.
        String missingId;
        int id;
        missingId: {
            id = R.id.tag_id;
            // A tag_id view of another type throws ClassCastException at this assignment; an
            // absent one yields "Missing required view with ID: tagId".
            TextView tagId = rootView.findViewById(id);
            if (tagId == null) {
                missingId = "tagId";
                break missingId;
            }

            // The FrameLayout cast happens only after the child is found, so a wrong root type
            // surfaces only when tag_id exists.
            return new CategoryTagPopDialogItemBinding((FrameLayout) rootView, tagId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
