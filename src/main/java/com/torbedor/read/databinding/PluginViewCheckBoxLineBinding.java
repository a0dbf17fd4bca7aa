/*
 * Binds the plugin_view_check_box_line layout, whose views are inflated straight into a required
 * parent; the binding keeps only a root view and exposes no children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewCheckBoxLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewCheckBoxLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind receives parent itself as
    // the root, not a new view.
    inflater.inflate(R.layout.plugin_view_check_box_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewCheckBoxLineBinding(rootView);
  }
}
