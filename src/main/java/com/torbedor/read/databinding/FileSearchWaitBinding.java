/*
 * Binds the file_search_wait layout, a LinearLayout root with one TextView, to fields callers can
 * use directly. inflate inflates the layout under an optional parent and calls bind. bind finds
 * the text view under R.id.fileSearch and builds the binding, or throws a NullPointerException
 * naming that ID when it is absent.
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

public final class FileSearchWaitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Comes from R.id.fileSearch, whose name differs from this field.
     */
    @NonNull
    public final TextView searchText;

    public FileSearchWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView searchText) {
        this.rootView = rootView;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching lets the layout params be built while the add
        // stays optional.
        View root = inflater.inflate(R.layout.file_search_wait, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileSearchWaitBinding bind(@NonNull View rootView) {
        // Look up the required child view; report it if missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.fileSearch;
            TextView searchText = rootView.findViewById(id);
            if (searchText == null) {
                // A missing view gives the message "Missing required view with ID: fileSearch".
                missingId = "fileSearch";
                break missingId;
            }

            // The root is cast unchecked, so it must be a LinearLayout.
            return new FileSearchWaitBinding((LinearLayout) rootView, searchText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
