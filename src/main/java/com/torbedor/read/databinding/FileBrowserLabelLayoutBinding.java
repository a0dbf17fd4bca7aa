/*
 * Binds the file browser label layout, a LinearLayout root with one text view, fileListLabelText.
 * inflate reads file_browser_label_layout and passes the root to bind, which either returns the
 * holder or throws when the text view is absent.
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

public final class FileBrowserLabelLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fileListLabelText;

    public FileBrowserLabelLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView fileListLabelText) {
        this.rootView = rootView;
        this.fileListLabelText = fileListLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens afterwards so the label
        // root is returned, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.file_browser_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserLabelLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block holds a single lookup, so breaking out always means fileListLabelText
        // was not found.
        missingId:
        {
            id = R.id.file_list_label_text;
            missingId = "fileListLabelText";
            TextView fileListLabelText = rootView.findViewById(id);
            if (fileListLabelText == null) {
                break missingId;
            }

            // A root of any class other than LinearLayout throws ClassCastException here.
            return new FileBrowserLabelLayoutBinding((LinearLayout) rootView, fileListLabelText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
