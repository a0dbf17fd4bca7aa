/*
 * Binds the plugin_view_slide_text layout, whose content is inflated into a required parent; the
 * binding holds only a root and looks up no child views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSlideTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSlideTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSlideTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this attaching inflate, the parent itself serves as the root passed to bind.
    inflater.inflate(R.layout.plugin_view_slide_text, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSlideTextBinding bind(@NonNull View rootView) {
    // bind checks only for null, so any non-null view is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSlideTextBinding(rootView);
  }
}
