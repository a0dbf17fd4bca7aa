/*
 * Binds the file_local_path_tree layout, a LinearLayout root holding one ListView, to typed
 * fields. inflate inflates the layout, optionally adds it to a parent, and passes it to bind. bind
 * finds the list by ID and builds the binding, or throws a NullPointerException whose message
 * names the missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileLocalPathTreeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Comes from R.id.file_local_path_list_id, and bind names its local variable differently from
     * this field.
     */
    @NonNull
    public final ListView pathList;

    public FileLocalPathTreeBinding(@NonNull LinearLayout rootView, @NonNull ListView pathList) {
        this.rootView = rootView;
        this.pathList = pathList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_local_path_tree, parent, false);
        // Adding manually rather than through the inflater keeps attachment optional, but a true
        // flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileLocalPathTreeBinding bind(@NonNull View rootView) {
        // Look up the required child view; report it if missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.file_local_path_list_id;
            // findViewById also matches rootView itself, so this could return the root if the root
            // carried this ID and were a ListView.
            ListView filePathList = rootView.findViewById(id);
            if (filePathList == null) {
                missingId = "fileLocalPathListId";
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FileLocalPathTreeBinding((LinearLayout) rootView, filePathList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
