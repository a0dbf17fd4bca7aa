/*
 * Binds the file_scan layout, a LinearLayout root holding one ListView, to typed fields. inflate
 * inflates the layout, adds it to parent only on request, and passes the root to bind. bind finds
 * the list under R.id.file_checked_list and either builds the binding or throws a
 * NullPointerException naming that ID.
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

public final class FileScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Comes from R.id.file_checked_list.
     */
    @NonNull
    public final ListView checkedList;

    public FileScanBinding(@NonNull LinearLayout rootView, @NonNull ListView checkedList) {
        this.rootView = rootView;
        this.checkedList = checkedList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here, and attaching is left to the check
        // below.
        View root = inflater.inflate(R.layout.file_scan, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileScanBinding bind(@NonNull View rootView) {
        // Look up the required child view; report it if missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.file_checked_list;
            ListView checkedList = rootView.findViewById(id);
            if (checkedList == null) {
                // The message then reads "Missing required view with ID: fileCheckedList".
                missingId = "fileCheckedList";
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FileScanBinding((LinearLayout) rootView, checkedList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
