/*
 * Binds the file_browser_one layout: a LinearLayout root holding a FileIndexListView, an inner
 * layout and two text views. inflate inflates the layout and hands it to bind, and bind can also
 * be called on a view tree that was inflated elsewhere. bind resolves the four children in the
 * order the fields are declared and stops at the first missing one with a NullPointerException
 * naming it. A returned instance therefore has every view set, and the root must be a
 * LinearLayout.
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

import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.read.R;

public final class FileBrowserOneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up under R.id.file_browser_list_id, so the ID and the field name differ.
     */
    @NonNull
    public final FileIndexListView fileBrowserList;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvNotData;

    public FileBrowserOneBinding(@NonNull LinearLayout rootView,
            @NonNull FileIndexListView fileBrowserList, @NonNull LinearLayout layout,
            @NonNull TextView tvLoading, @NonNull TextView tvNotData) {
        this.rootView = rootView;
        this.fileBrowserList = fileBrowserList;
        this.layout = layout;
        this.tvLoading = tvLoading;
        this.tvNotData = tvNotData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent-derived layout params, so the caller must add it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build fitting layout params. Attaching happens
        // separately below, so it can be controlled by attachToParent.
        View root = inflater.inflate(R.layout.file_browser_one, parent, false);
        // A true attachToParent with a null parent fails at addView, so the two arguments must
        // agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserOneBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // Each failed check breaks out of this block to the single throw below, so only a full set
        // of non-null views reaches the constructor call.
        missingId: {
            id = R.id.file_browser_list_id;
            FileIndexListView fileBrowserList = rootView.findViewById(id);
            if (fileBrowserList == null) {
                // A missing list view is reported as "Missing required view with ID:
                // fileBrowserListId".
                missingId = "fileBrowserListId";
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                missingId = "layout";
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = rootView.findViewById(id);
            if (tvLoading == null) {
                missingId = "tvLoading";
                break missingId;
            }

            id = R.id.tvNotData;
            TextView tvNotData = rootView.findViewById(id);
            if (tvNotData == null) {
                missingId = "tvNotData";
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FileBrowserOneBinding((LinearLayout) rootView, fileBrowserList, layout,
                    tvLoading, tvNotData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
