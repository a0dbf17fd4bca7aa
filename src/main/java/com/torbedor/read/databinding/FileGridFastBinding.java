/*
 * Binds the file_grid_fast layout, a LinearLayout root around one GridView, so callers can hold
 * both without further lookups. inflate inflates the layout and calls bind, while bind can wrap a
 * tree inflated elsewhere. bind throws a NullPointerException naming the grid if it is absent, so
 * a built instance never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileGridFastBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from R.id.gridview_label, not from an ID named after this field.
     */
    @NonNull
    public final GridView gridView;

    public FileGridFastBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false while still passing parent gives the root layout params from
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.file_grid_fast, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileGridFastBinding bind(@NonNull View rootView) {
        // Look up the required child view; report it if missing.
        int id;
        String missingId;
        missingId: {
            // A missing grid produces "Missing required view with ID: gridviewLabel".
            id = R.id.gridview_label;
            GridView gridviewLabel = rootView.findViewById(id);
            if (gridviewLabel == null) {
                missingId = "gridviewLabel";
                break missingId;
            }

            // The unchecked cast requires the root itself to be a LinearLayout.
            return new FileGridFastBinding((LinearLayout) rootView, gridviewLabel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
