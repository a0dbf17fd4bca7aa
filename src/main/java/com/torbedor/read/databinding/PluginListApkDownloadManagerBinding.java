/*
 * Holds the views of the plugin_list_apk_download_manager layout so callers reach them through
 * final fields. Either inflate overload builds the layout and passes the new root to bind. bind
 * finds the ExpandableListView, the LinearLayout and the ZYTitleBar by id and stores them with the
 * root; the fields are set once in the constructor and never change.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListApkDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final ExpandableListView apkList;

  @NonNull
  public final LinearLayout downloadTaskIsNone;

  @NonNull
  public final ZYTitleBar publicTitle;

  public PluginListApkDownloadManagerBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ExpandableListView apkList, @NonNull LinearLayout downloadTaskIsNone,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.apkList = apkList;
    this.downloadTaskIsNone = downloadTaskIsNone;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here, so the parent, when given, only supplies layout params; the root
    // is then added by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.plugin_list_apk_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "apkList";
      ExpandableListView apkList = rootView.findViewById(R.id.apkList);
      if (apkList == null) {
        break missingId;
      }

      missingId = "downloadTaskIsNone";
      LinearLayout downloadTaskIsNone = rootView.findViewById(R.id.download_task_is_none);
      if (downloadTaskIsNone == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ZYShadowBottomLinearLayout; any other root
      // type throws ClassCastException even though all three children were found.
      return new PluginListApkDownloadManagerBinding((ZYShadowBottomLinearLayout) rootView, apkList,
          downloadTaskIsNone, publicTitle);
    }
    // Reached only through a break, so missingId names the first failed lookup: if apkList is
    // found but download_task_is_none is not, the message ends in downloadTaskIsNone and
    // public_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
