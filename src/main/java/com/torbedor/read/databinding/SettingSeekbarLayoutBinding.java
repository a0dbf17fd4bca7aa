/*
 * Binds the setting_seekbar_layout resource to typed fields: a LinearLayout root, two TextViews,
 * an inner LinearLayout and a Slider. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up the four child views by ID and either builds the binding or throws,
 * naming the first view it could not find. The fields are final and set once in the constructor,
 * so a binding keeps the views found at bind time.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class SettingSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final Slider seekSlider;

  @NonNull
  public final TextView showText;

  public SettingSeekbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailText, @NonNull LinearLayout groupLayout,
      @NonNull Slider seekSlider, @NonNull TextView showText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.groupLayout = groupLayout;
    this.seekSlider = seekSlider;
    this.showText = showText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflated view the return value, and parent only
    // supplies layout parameters. The view is added by hand below when requested, so
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "settingSeekbarDetail";
      TextView detailText = (TextView) rootView.findViewById(R.id.setting_seekbar_detail);
      if (detailText == null) {
        break missingId;
      }

      missingId = "settingSeekbarGroup";
      LinearLayout groupLayout = (LinearLayout) rootView.findViewById(R.id.setting_seekbar_group);
      if (groupLayout == null) {
        break missingId;
      }

      missingId = "settingSeekbarSeek";
      Slider seekSlider = (Slider) rootView.findViewById(R.id.setting_seekbar_seek);
      if (seekSlider == null) {
        break missingId;
      }

      missingId = "settingSeekbarShow";
      TextView showText = (TextView) rootView.findViewById(R.id.setting_seekbar_show);
      if (showText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with a ClassCastException instead of a missing-view message.
      return new SettingSeekbarLayoutBinding((LinearLayout) rootView, detailText, groupLayout,
          seekSlider, showText);
    }
    // Only a break reaches this line. For example, if the detail text is found but the group is
    // not, missingId still holds "settingSeekbarGroup" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
