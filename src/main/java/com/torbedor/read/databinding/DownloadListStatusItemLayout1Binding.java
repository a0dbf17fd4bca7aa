/*
 * Wraps a view tree inflated from download_list_status_item_layout1 in an object whose final
 * fields point at its root LinearLayout and four children. inflate creates the tree and hands it
 * to bind. bind alone checks that the children exist, and only then calls the constructor. A
 * missing child stops binding with a NullPointerException, so bind never returns a partly filled
 * instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class DownloadListStatusItemLayout1Binding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView downloadItemIcon;
    @NonNull
    public final TextView downloadItemName;
    @NonNull
    public final TextView downloadItemSize;
    @NonNull
    public final UIDownloadStatuTextView downloadItemStatus;

    public DownloadListStatusItemLayout1Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView downloadItemIcon,
            @NonNull TextView downloadItemName,
            @NonNull TextView downloadItemSize,
            @NonNull UIDownloadStatuTextView downloadItemStatus) {
        this.root = rootView;
        this.downloadItemIcon = downloadItemIcon;
        this.downloadItemName = downloadItemName;
        this.downloadItemSize = downloadItemSize;
        this.downloadItemStatus = downloadItemStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout parameters from, so the
        // layout_ attributes on the layout's root element are dropped and the root has no layout
        // parameters of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater read the root's layout_
        // attributes against parent without adding the root. With true, inflate would return
        // parent instead, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.download_list_status_item_layout1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadListStatusItemLayout1Binding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the first missing one is reported.
        String missingId;
        missingId: {
            missingId = "downloadItemIcon";
            // The generic findViewById casts on assignment, so a view of a different class under
            // this ID throws ClassCastException, not the missing-view error below.
            ImageView downloadItemIcon = rootView.findViewById(R.id.download_item_Icon);
            if (downloadItemIcon == null) {
                break missingId;
            }

            missingId = "downloadItemName";
            TextView downloadItemName = rootView.findViewById(R.id.download_item_Name);
            if (downloadItemName == null) {
                break missingId;
            }

            missingId = "downloadItemSize";
            TextView downloadItemSize = rootView.findViewById(R.id.download_item_Size);
            if (downloadItemSize == null) {
                break missingId;
            }

            missingId = "downloadItemStatus";
            UIDownloadStatuTextView downloadItemStatus = rootView.findViewById(R.id.download_item_Status);
            if (downloadItemStatus == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. Any other root passed to bind throws
            // ClassCastException here, after all four lookups have succeeded.
            return new DownloadListStatusItemLayout1Binding((LinearLayout) rootView, downloadItemIcon,
                    downloadItemName, downloadItemSize, downloadItemStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
