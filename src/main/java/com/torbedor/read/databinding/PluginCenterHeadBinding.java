/*
 * Binds the ImageView and TextView of plugin_center_head to fields, under a LinearLayout root.
 * inflate creates the tree and calls bind, which looks up plugin_iv, then plugin_tv. bind returns
 * a binding only if both are found; otherwise it throws NullPointerException naming the first
 * absent one.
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

import com.torbedor.read.R;

public final class PluginCenterHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pluginIv;

  @NonNull
  public final TextView pluginTv;

  public PluginCenterHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView pluginIv,
      @NonNull TextView pluginTv) {
    this.rootView = rootView;
    this.pluginIv = pluginIv;
    this.pluginTv = pluginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself. Adding it to parent happens
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.plugin_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginCenterHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "pluginIv";
      ImageView pluginIv = (ImageView) rootView.findViewById(R.id.plugin_iv);
      if (pluginIv == null) {
        break missingId;
      }

      missingId = "pluginTv";
      TextView pluginTv = (TextView) rootView.findViewById(R.id.plugin_tv);
      if (pluginTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; another type throws
      // ClassCastException.
      return new PluginCenterHeadBinding((LinearLayout) rootView, pluginIv, pluginTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
