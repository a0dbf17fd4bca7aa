/*
 * Binds the single TextView of plugin_download_apk_list_group under a LinearLayout root. inflate
 * builds the tree, and bind looks up apk_download_tv. bind returns the binding when the view is
 * found and throws NullPointerException with that field's name when it is not.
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

public final class PluginDownloadApkListGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView apkDownloadTv;

  public PluginDownloadApkListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apkDownloadTv) {
    this.rootView = rootView;
    this.apkDownloadTv = apkDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, which bind casts to LinearLayout.
    // Attaching to parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.plugin_download_apk_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding bind(@NonNull View rootView) {
    // With only one view there is no label or missingId variable; the name is written straight
    // into the message.
    TextView apkDownloadTv = (TextView) rootView.findViewById(R.id.apk_download_tv);
    if (apkDownloadTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("apkDownloadTv"));
    }
    return new PluginDownloadApkListGroupBinding((LinearLayout) rootView, apkDownloadTv);
  }
}
