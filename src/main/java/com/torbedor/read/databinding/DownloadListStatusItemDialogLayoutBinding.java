/*
 * Holds typed references to the root LinearLayout and four child views of the
 * download_list_status_item_dialog_layout resource, so callers reach them without lookups of their
 * own. Both inflate overloads end in bind, and bind can also wrap a root that was inflated
 * elsewhere. bind resolves every child before building the object and throws if any is absent, so
 * an instance returned by bind never holds a null reference. All fields are final and public and
 * are set once in the constructor.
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

public final class DownloadListStatusItemDialogLayoutBinding implements ViewBinding {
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

    public DownloadListStatusItemDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView downloadItemIcon,
            @NonNull TextView downloadItemName,
            @NonNull TextView downloadItemSize,
            @NonNull UIDownloadStatuTextView downloadItemStatus) {
        // No null check is made here, and the @NonNull marks are not enforced at run time, so only
        // the path through bind guarantees that every field is filled.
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
    public static DownloadListStatusItemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListStatusItemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns this layout's own root rather than
        // parent. parent still supplies the root's layout parameters, and attaching by hand below
        // keeps bind's cast aimed at the right view.
        View root = inflater.inflate(R.layout.download_list_status_item_dialog_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadListStatusItemDialogLayoutBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the first missing one is reported.
        String missingId;
        missingId: {
            missingId = "downloadItemIcon";
            // findViewById checks rootView itself and then its descendants, and the assignment
            // casts the result. A view of another class under this ID throws ClassCastException
            // instead of the missing-view error.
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

            return new DownloadListStatusItemDialogLayoutBinding((LinearLayout) rootView, downloadItemIcon,
                    downloadItemName, downloadItemSize, downloadItemStatus);
        }
        // Reports the field name, not the resource name: a missing R.id.download_item_Size gives
        // "Missing required view with ID: downloadItemSize".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
