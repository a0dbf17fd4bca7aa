/*
 * Binds a view tree from the download_list_status_item_layout resource into final typed fields for
 * its root LinearLayout and four children. It looks up the same child IDs and view types as the
 * other download status item bindings. Callers reach it through inflate, which creates the tree
 * under an optional parent, or through bind for a root they already hold. bind resolves the
 * children in a fixed order before construction, so the object exists only when all of them are
 * found.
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

public final class DownloadListStatusItemLayoutBinding implements ViewBinding {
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

    public DownloadListStatusItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView downloadItemIcon,
            @NonNull TextView downloadItemName,
            @NonNull TextView downloadItemSize,
            @NonNull UIDownloadStatuTextView downloadItemStatus) {
        // root is the same view that was passed to bind, so getRoot returns the top of the
        // inflated tree rather than any child.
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
    public static DownloadListStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.download_list_status_item_layout, parent, false);
        // Attachment happens after inflation and before binding. When it is requested, parent must
        // be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadListStatusItemLayoutBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the first missing one is reported.
        String missingId;
        missingId: {
            // Lookups run icon, name, size, status. When both the name and status views are
            // absent, only downloadItemName is reported, because the first break ends the block.
            missingId = "downloadItemIcon";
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

            return new DownloadListStatusItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
                    downloadItemName, downloadItemSize, downloadItemStatus);
        }
        // This line runs only after a break, since a full match returns from inside the block.
        // Each break follows an assignment, which is why Java accepts missingId as definitely set
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
