/*
 * Wraps the inflated light-setting layout and holds references to the two icons beside the
 * brightness Slider, the theme row with its extra icon, and an info text. Inflation and binding
 * are split: the inflate overloads only create the view tree, and bind resolves the six children
 * by ID. The binding is constructed only when every lookup succeeds, so its fields are never null
 * when it comes from bind.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class WindowReadSettingLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * Despite the name, this field holds the Slider view found under read_bright_adjust_group_id,
   * not an ID value.
   */
  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final ImageView readThemeMore;

  @NonNull
  public final TextView tvReadMoreInfo;

  public WindowReadSettingLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull Slider readBrightAdjustGroupId, @NonNull LinearLayout readTheme,
      @NonNull ImageView readThemeMore, @NonNull TextView tvReadMoreInfo) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
    this.tvReadMoreInfo = tvReadMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only if asked; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.window_read_setting_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingLightBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // A missing child sets missingId to its field name and breaks here, skipping the constructor.
    // Checks run top to bottom, so if both icons are missing only "brightLeftIcon" is named.
    missingId: {
      ImageView brightLeftIcon = (ImageView) rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        missingId = "brightLeftIcon";
        break missingId;
      }

      ImageView brightRightIcon = (ImageView) rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        missingId = "brightRightIcon";
        break missingId;
      }

      Slider readBrightAdjustGroupId =
          (Slider) rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (readBrightAdjustGroupId == null) {
        missingId = "readBrightAdjustGroupId";
        break missingId;
      }

      // These IDs use capital letters (read_Theme, read_Theme_more), while the fields and error
      // names use camel case.
      LinearLayout readTheme = (LinearLayout) rootView.findViewById(R.id.read_Theme);
      if (readTheme == null) {
        missingId = "readTheme";
        break missingId;
      }

      ImageView readThemeMore = (ImageView) rootView.findViewById(R.id.read_Theme_more);
      if (readThemeMore == null) {
        missingId = "readThemeMore";
        break missingId;
      }

      TextView tvReadMoreInfo = (TextView) rootView.findViewById(R.id.tv_read_more_info);
      if (tvReadMoreInfo == null) {
        missingId = "tvReadMoreInfo";
        break missingId;
      }

      // The unchecked cast means a root view that is not a LinearLayout raises ClassCastException
      // rather than the missing-view error.
      return new WindowReadSettingLightBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, readBrightAdjustGroupId, readTheme, readThemeMore, tvReadMoreInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
