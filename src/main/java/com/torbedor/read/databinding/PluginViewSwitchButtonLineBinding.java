/*
 * Binds the plugin_view_switch_button_line layout by inflating it into a caller's parent and
 * keeping that parent as the only stored view; no children are looked up.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSwitchButtonLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSwitchButtonLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content joins parent here, which is why parent cannot be null and why bind
    // receives parent.
    inflater.inflate(R.layout.plugin_view_switch_button_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding bind(@NonNull View rootView) {
    // No lookup follows, so no missing-view error can arise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSwitchButtonLineBinding(rootView);
  }
}
