/*
 * Binds the settings_protect_eyes_layout layout, whose SettingGroupLinearLayout root contains a
 * nested SettingGroupLinearLayout and three Line_SlideText rows. inflate builds the tree and
 * delegates to bind. bind looks up the four children by id in order and returns a binding only if
 * every one is found; otherwise it throws with the first missing name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.read.R;

public final class SettingsProtectEyesLayoutBinding implements ViewBinding {
  @NonNull
  public final SettingGroupLinearLayout rootView;

  /**
   * Has the same type as the root but is looked up by its own id. findViewById also checks the
   * view it is called on, so if the root itself carried group_title_id_protect_eyes, this field
   * would be the root.
   */
  @NonNull
  public final SettingGroupLinearLayout groupTitleLayout;

  @NonNull
  public final Line_SlideText lightHideText;

  @NonNull
  public final Line_SlideText protectEyesText;

  @NonNull
  public final Line_SlideText sleepText;

  public SettingsProtectEyesLayoutBinding(@NonNull SettingGroupLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleLayout, @NonNull Line_SlideText lightHideText,
      @NonNull Line_SlideText protectEyesText, @NonNull Line_SlideText sleepText) {
    this.rootView = rootView;
    this.groupTitleLayout = groupTitleLayout;
    this.lightHideText = lightHideText;
    this.protectEyesText = protectEyesText;
    this.sleepText = sleepText;
  }

  @Override
  @NonNull
  public SettingGroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout parameters; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_protect_eyes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The first null lookup leaves the block; for example, if setting_protect_eyes_id and
    // setting_sleep_id are both absent, the message names only "settingProtectEyesId".
    missingId: {
      missingId = "groupTitleIdProtectEyes";
      SettingGroupLinearLayout groupTitleLayout = rootView.findViewById(R.id.group_title_id_protect_eyes);
      if (groupTitleLayout == null) {
        break missingId;
      }

      missingId = "settingLightIdHide";
      Line_SlideText lightHideText = rootView.findViewById(R.id.setting_light_id_hide);
      if (lightHideText == null) {
        break missingId;
      }

      missingId = "settingProtectEyesId";
      Line_SlideText protectEyesText = rootView.findViewById(R.id.setting_protect_eyes_id);
      if (protectEyesText == null) {
        break missingId;
      }

      missingId = "settingSleepId";
      Line_SlideText sleepText = rootView.findViewById(R.id.setting_sleep_id);
      if (sleepText == null) {
        break missingId;
      }

      // The cast needs the root to be a SettingGroupLinearLayout; any other type throws a
      // ClassCastException after the lookups.
      return new SettingsProtectEyesLayoutBinding((SettingGroupLinearLayout) rootView, groupTitleLayout,
          lightHideText, protectEyesText, sleepText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
