/*
 * Gives typed access to the views of skin_list_item_layout: two plain TextViews and two custom
 * download widgets from the iReader download UI package, all under a LinearLayout root. The
 * inflate overloads inflate the resource and hand the result to bind. bind requires all four
 * children and checks them in the order icon, name, size, status. It returns the holder, or throws
 * naming the first child that is absent.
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

import com.torbedor.iReader.fileDownload.UI.UIDownloadIconImageView;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class SkinListItemLayoutBinding implements ViewBinding {
  /**
   * The same root view given to bind; getRoot returns it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UIDownloadIconImageView downloadItemIcon;

  @NonNull
  public final TextView downloadItemName;

  @NonNull
  public final TextView downloadItemSize;

  @NonNull
  public final UIDownloadStatuTextView downloadItemStatus;

  public SkinListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UIDownloadIconImageView downloadItemIcon, @NonNull TextView downloadItemName,
      @NonNull TextView downloadItemSize, @NonNull UIDownloadStatuTextView downloadItemStatus) {
    this.rootView = rootView;
    this.downloadItemIcon = downloadItemIcon;
    this.downloadItemName = downloadItemName;
    this.downloadItemSize = downloadItemSize;
    this.downloadItemStatus = downloadItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and its root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, so the inflated root is returned directly. Attaching happens below
    // only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.skin_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // If the name and the status views are both absent, for example, the message names
    // "downloadItemName", the earlier check, and the lookup for status never runs.
    missingId: {
      missingId = "downloadItemIcon";
      UIDownloadIconImageView downloadItemIcon =
          (UIDownloadIconImageView) rootView.findViewById(R.id.download_item_icon);
      if (downloadItemIcon == null) {
        break missingId;
      }

      missingId = "downloadItemName";
      // The ID has a capital letter, download_item_Name, and must match the resource exactly; an
      // ID of download_item_name would count as a different ID and the lookup would return null.
      TextView downloadItemName = (TextView) rootView.findViewById(R.id.download_item_Name);
      if (downloadItemName == null) {
        break missingId;
      }

      missingId = "downloadItemSize";
      TextView downloadItemSize = (TextView) rootView.findViewById(R.id.download_item_Size);
      if (downloadItemSize == null) {
        break missingId;
      }

      missingId = "downloadItemStatus";
      UIDownloadStatuTextView downloadItemStatus =
          (UIDownloadStatuTextView) rootView.findViewById(R.id.download_item_Status);
      if (downloadItemStatus == null) {
        break missingId;
      }

      // All four lookups returned non-null by this point; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new SkinListItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
          downloadItemName, downloadItemSize, downloadItemStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
