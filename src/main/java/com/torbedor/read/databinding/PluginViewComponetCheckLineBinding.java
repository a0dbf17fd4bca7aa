/*
 * Binds the plugin_view_componet_check_line layout, which is inflated into a caller's parent.
 * Three TextViews and a CompoundButton_EX are found by id and stored as final fields. inflate
 * requires the parent, adds the layout's content to it and then binds the parent itself, so
 * getRoot returns that parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class PluginViewComponetCheckLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxDesc;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final CompoundButton_EX rightCheckbox;

  @NonNull
  public final TextView rightText;

  public PluginViewComponetCheckLineBinding(@NonNull View rootView, @NonNull TextView boxDesc,
      @NonNull TextView boxTitle, @NonNull CompoundButton_EX rightCheckbox,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.boxDesc = boxDesc;
    this.boxTitle = boxTitle;
    this.rightCheckbox = rightCheckbox;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the inflated views children of parent, and the lookups in bind
    // search parent and everything under it.
    inflater.inflate(R.layout.plugin_view_componet_check_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "boxDesc";
      TextView boxDesc = rootView.findViewById(R.id.box_desc);
      if (boxDesc == null) {
        break missingId;
      }

      missingId = "boxTitle";
      TextView boxTitle = rootView.findViewById(R.id.box_title);
      if (boxTitle == null) {
        break missingId;
      }

      missingId = "rightCheckbox";
      CompoundButton_EX rightCheckbox = rootView.findViewById(R.id.right_checkbox);
      if (rightCheckbox == null) {
        break missingId;
      }

      missingId = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingId;
      }

      // The root is stored uncast as a View, so any container holding all four ids, not just one
      // built by inflate, yields a binding.
      return new PluginViewComponetCheckLineBinding(rootView, boxDesc, boxTitle, rightCheckbox,
          rightText);
    }
    // A null from any lookup breaks out with missingId set to that view's name; for example a
    // missing right_checkbox gives a message ending in rightCheckbox, and right_text is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
