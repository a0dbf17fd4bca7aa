/*
 * Binds the plugin_view_seekbar layout inside a caller-given parent. inflate adds the layout's
 * content to parent, then bind finds a SeekBar and two TextViews by id and stores them with parent
 * as the root. The fields are final and non-null once bind returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSeekbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SeekBar IDPluginCtrlSkbProgress;

  @NonNull
  public final TextView IDPluginLeft;

  @NonNull
  public final TextView IDPluginRight;

  public PluginViewSeekbarBinding(@NonNull View rootView, @NonNull SeekBar IDPluginCtrlSkbProgress,
      @NonNull TextView IDPluginLeft, @NonNull TextView IDPluginRight) {
    this.rootView = rootView;
    this.IDPluginCtrlSkbProgress = IDPluginCtrlSkbProgress;
    this.IDPluginLeft = IDPluginLeft;
    this.IDPluginRight = IDPluginRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, so the lookups in bind run on parent and find the inflated
    // views among its descendants.
    inflater.inflate(R.layout.plugin_view_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSeekbarBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "IDPluginCtrlSkbProgress";
      SeekBar IDPluginCtrlSkbProgress = rootView.findViewById(R.id.ID__plugin_ctrl_skbProgress);
      if (IDPluginCtrlSkbProgress == null) {
        break missingId;
      }

      missingId = "IDPluginLeft";
      TextView IDPluginLeft = rootView.findViewById(R.id.ID__plugin_left);
      if (IDPluginLeft == null) {
        break missingId;
      }

      missingId = "IDPluginRight";
      TextView IDPluginRight = rootView.findViewById(R.id.ID__plugin_right);
      if (IDPluginRight == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any view holding the three ids can be
      // bound.
      return new PluginViewSeekbarBinding(rootView, IDPluginCtrlSkbProgress, IDPluginLeft,
          IDPluginRight);
    }
    // Reached only after a failed lookup; missingId then names that view, for example IDPluginLeft
    // when ID__plugin_left is absent even though the SeekBar was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
