/*
 * Holds the views of the file_browser_two layout: its LinearLayout root, a FileLocalListView and
 * an inner LinearLayout. inflate inflates the layout under an optional parent and passes the
 * result to bind. bind finds the two children by ID and either builds the binding or throws naming
 * the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.filelocal.FileLocalListView;
import com.torbedor.read.R;

public final class FileBrowserTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.file_browser_list_id, the same ID the file_browser_one binding uses, but
     * typed here as a FileLocalListView.
     */
    @NonNull
    public final FileLocalListView fileBrowserList;

    @NonNull
    public final LinearLayout layout;

    public FileBrowserTwoBinding(@NonNull LinearLayout rootView,
            @NonNull FileLocalListView fileBrowserList, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.fileBrowserList = fileBrowserList;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding's root is attached to parent only when attachToParent is true, and then
     * parent must be non-null.
     */
    @NonNull
    public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_browser_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserTwoBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported.
        int id;
        String missingId;
        // Leaving this block through break skips the return and reaches the throw, with missingId
        // naming the child that failed.
        missingId: {
            id = R.id.file_browser_list_id;
            FileLocalListView fileBrowserList = rootView.findViewById(id);
            // The list is checked first, so if both views are absent only "fileBrowserListId" is
            // reported.
            if (fileBrowserList == null) {
                missingId = "fileBrowserListId";
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                missingId = "layout";
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FileBrowserTwoBinding((LinearLayout) rootView, fileBrowserList, layout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
