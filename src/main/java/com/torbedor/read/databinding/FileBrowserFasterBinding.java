/*
 * Binds the faster file browser header layout: a LinearLayout root containing the
 * fileLocalHeadFast LinearLayout and the localBack and localPath text views. inflate reads
 * file_browser_faster and calls bind, which finds the three children in order and returns the
 * holder or throws for the first one missing.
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

public final class FileBrowserFasterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Held apart from rootView and found by the file_local_head_fast ID. The two fields refer to
     * the same view only if the root itself carries that ID.
     */
    @NonNull
    public final LinearLayout fileLocalHeadFast;

    @NonNull
    public final TextView localBack;

    @NonNull
    public final TextView localPath;

    public FileBrowserFasterBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout fileLocalHeadFast, @NonNull TextView localBack,
                                    @NonNull TextView localPath) {
        this.rootView = rootView;
        this.fileLocalHeadFast = fileLocalHeadFast;
        this.localBack = localBack;
        this.localPath = localPath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. If attachToParent is true the row is added by hand, which
        // throws NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.file_browser_faster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserFasterBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // leaves the block with missingId set to the first view that is not found
        missingId:
        {
            id = R.id.file_local_head_fast;
            missingId = "fileLocalHeadFast";
            LinearLayout fileLocalHeadFast = rootView.findViewById(id);
            if (fileLocalHeadFast == null) {
                break missingId;
            }

            id = R.id.local_back;
            missingId = "localBack";
            TextView localBack = rootView.findViewById(id);
            if (localBack == null) {
                break missingId;
            }

            // Checked last, so the message names localPath only when the head and back views were
            // both found.
            id = R.id.local_path;
            missingId = "localPath";
            TextView localPath = rootView.findViewById(id);
            if (localPath == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new FileBrowserFasterBinding((LinearLayout) rootView, fileLocalHeadFast,
                    localBack, localPath);
        }
        // Same exception type as a null dereference, but it carries the missing view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
