/*
 * Binds the download_progress layout: its root LinearLayout plus one ProgressBar and one TextView,
 * both found by bind before the object is built. The inflate overloads inflate the layout without
 * attaching it, optionally add the root to parent, then call bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DownloadProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ProgressBar pbAppDownload;
    @NonNull
    public final TextView progressValueId;

    public DownloadProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbAppDownload,
            @NonNull TextView progressValueId) {
        this.root = rootView;
        this.pbAppDownload = pbAppDownload;
        this.progressValueId = progressValueId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned View is this layout's root, which bind then
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.download_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadProgressBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the first missing one is reported.
        String missingId;
        missingId: {
            missingId = "pbAppDownload";
            // Binding stops at the first missing view. If pb_app_download is absent,
            // progress_value_id is never searched and the message names pbAppDownload.
            ProgressBar pbAppDownload = rootView.findViewById(R.id.pb_app_download);
            if (pbAppDownload == null) {
                break missingId;
            }

            missingId = "progressValueId";
            TextView progressValueId = rootView.findViewById(R.id.progress_value_id);
            if (progressValueId == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Because ProgressBar and TextView
            // are unrelated types, a swap of the two would not compile.
            return new DownloadProgressBinding((LinearLayout) rootView, pbAppDownload, progressValueId);
        }
        // The message carries the field name, for example "Missing required view with ID:
        // progressValueId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
