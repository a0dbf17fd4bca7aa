/*
 * Holds typed references to the LinearLayout root of the setting_system_abroad layout and
 * seventeen of its children: eight Line_SlideText rows, four Line_SwitchButton rows, three
 * SettingGroupLinearLayout groups, a ZYTitleBar and an inner LinearLayout. inflate creates the
 * layout and passes its root to bind. bind looks each child up by ID in a fixed order and either
 * builds the binding or throws, naming the first absent view. All fields are final, so the
 * references stay fixed for the life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SlideText accountItem;

  @NonNull
  public final Line_SwitchButton appLockSwitch;

  /**
   * Found by ID somewhere under the root, whereas rootView is the view handed to bind with no
   * lookup at all.
   */
  @NonNull
  public final LinearLayout abroadRootLayout;

  @NonNull
  public final Line_SwitchButton autoNightSwitch;

  @NonNull
  public final SettingGroupLinearLayout controlGroup;

  @NonNull
  public final Line_SlideText checkUpdateItem;

  @NonNull
  public final Line_SlideText labItem;

  @NonNull
  public final Line_SlideText languageItem;

  @NonNull
  public final Line_SwitchButton nightSwitch;

  @NonNull
  public final SettingGroupLinearLayout otherGroup;

  @NonNull
  public final Line_SlideText pushSettingItem;

  @NonNull
  public final Line_SwitchButton readProgressSwitch;

  @NonNull
  public final Line_SlideText resetPasswordItem;

  @NonNull
  public final SettingGroupLinearLayout safeGroup;

  @NonNull
  public final Line_SlideText showAboutItem;

  @NonNull
  public final Line_SlideText subscribeItem;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Parameters follow the lookup order in bind, not the field order. Many share a type (eight
   * Line_SlideText, four Line_SwitchButton, three groups), so two swapped arguments still compile
   * but store rows under the wrong fields. Each argument is stored as given, so a caller other
   * than bind must supply the non-null views itself.
   */
  public SettingSystemAbroadBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton nightSwitch, @NonNull SettingGroupLinearLayout controlGroup,
      @NonNull SettingGroupLinearLayout otherGroup, @NonNull SettingGroupLinearLayout safeGroup,
      @NonNull ZYTitleBar titleBar, @NonNull Line_SlideText accountItem,
      @NonNull Line_SwitchButton appLockSwitch, @NonNull Line_SlideText checkUpdateItem,
      @NonNull Line_SlideText languageItem, @NonNull Line_SlideText resetPasswordItem,
      @NonNull LinearLayout abroadRootLayout, @NonNull Line_SlideText showAboutItem,
      @NonNull Line_SwitchButton autoNightSwitch, @NonNull Line_SlideText labItem,
      @NonNull Line_SlideText pushSettingItem, @NonNull Line_SwitchButton readProgressSwitch,
      @NonNull Line_SlideText subscribeItem) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.appLockSwitch = appLockSwitch;
    this.abroadRootLayout = abroadRootLayout;
    this.autoNightSwitch = autoNightSwitch;
    this.controlGroup = controlGroup;
    this.checkUpdateItem = checkUpdateItem;
    this.labItem = labItem;
    this.languageItem = languageItem;
    this.nightSwitch = nightSwitch;
    this.otherGroup = otherGroup;
    this.pushSettingItem = pushSettingItem;
    this.readProgressSwitch = readProgressSwitch;
    this.resetPasswordItem = resetPasswordItem;
    this.safeGroup = safeGroup;
    this.showAboutItem = showAboutItem;
    this.subscribeItem = subscribeItem;
    this.titleBar = titleBar;
  }

  /**
   * Returns the view given to bind; after inflate this is the new layout root, which stays
   * detached unless attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true returns the parent instead of
    // the new view, and bind needs the new view. When attachToParent is set, the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.setting_system_abroad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "foundNight";
      // findViewById searches the root and its descendants. The cast relies on the layout: an ID
      // that sits on a view of another class throws ClassCastException here rather than being
      // reported as missing.
      Line_SwitchButton nightSwitch = (Line_SwitchButton) rootView.findViewById(R.id.found_night);
      if (nightSwitch == null) {
        break missingId;
      }

      missingId = "groupAbroadControlSetting";
      SettingGroupLinearLayout controlGroup = (SettingGroupLinearLayout) rootView.findViewById(R.id.group_abroad_control_setting);
      if (controlGroup == null) {
        break missingId;
      }

      missingId = "groupAbroadOtherLayout";
      SettingGroupLinearLayout otherGroup = (SettingGroupLinearLayout) rootView.findViewById(R.id.group_abroad_other_layout);
      if (otherGroup == null) {
        break missingId;
      }

      missingId = "groupAbroadSafeLayout";
      SettingGroupLinearLayout safeGroup = (SettingGroupLinearLayout) rootView.findViewById(R.id.group_abroad_safe_layout);
      if (safeGroup == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "settingAbroadAccount";
      Line_SlideText accountItem = (Line_SlideText) rootView.findViewById(R.id.setting_abroad_account);
      if (accountItem == null) {
        break missingId;
      }

      missingId = "settingAbroadAppLock";
      Line_SwitchButton appLockSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_abroad_app_lock);
      if (appLockSwitch == null) {
        break missingId;
      }

      missingId = "settingAbroadCheckUpdate";
      Line_SlideText checkUpdateItem = (Line_SlideText) rootView.findViewById(R.id.setting_abroad_check_update);
      if (checkUpdateItem == null) {
        break missingId;
      }

      missingId = "settingAbroadLanguage";
      Line_SlideText languageItem = (Line_SlideText) rootView.findViewById(R.id.setting_abroad_language);
      if (languageItem == null) {
        break missingId;
      }

      missingId = "settingAbroadResetPassword";
      Line_SlideText resetPasswordItem = (Line_SlideText) rootView.findViewById(R.id.setting_abroad_reset_password);
      if (resetPasswordItem == null) {
        break missingId;
      }

      missingId = "settingAbroadRootLayout";
      LinearLayout abroadRootLayout = (LinearLayout) rootView.findViewById(R.id.setting_abroad_root_layout);
      if (abroadRootLayout == null) {
        break missingId;
      }

      missingId = "settingAbroadShowAbout";
      Line_SlideText showAboutItem = (Line_SlideText) rootView.findViewById(R.id.setting_abroad_show_about);
      if (showAboutItem == null) {
        break missingId;
      }

      missingId = "settingAutoNightMode";
      Line_SwitchButton autoNightSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_auto_night_mode);
      if (autoNightSwitch == null) {
        break missingId;
      }

      missingId = "settingIreaderLab";
      Line_SlideText labItem = (Line_SlideText) rootView.findViewById(R.id.setting_ireader_lab);
      if (labItem == null) {
        break missingId;
      }

      missingId = "settingPushSetting";
      Line_SlideText pushSettingItem = (Line_SlideText) rootView.findViewById(R.id.setting_push_setting);
      if (pushSettingItem == null) {
        break missingId;
      }

      missingId = "settingShowReadProgress";
      Line_SwitchButton readProgressSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_show_read_progress);
      if (readProgressSwitch == null) {
        break missingId;
      }

      missingId = "settingSubscribeEntrance";
      Line_SlideText subscribeItem = (Line_SlideText) rootView.findViewById(R.id.setting_subscribe_entrance);
      if (subscribeItem == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded. The locals are passed in the same order as the
      // constructor's parameters, and the root is cast to LinearLayout only at this point.
      return new SettingSystemAbroadBinding((LinearLayout) rootView, nightSwitch, controlGroup,
          otherGroup, safeGroup, titleBar, accountItem, appLockSwitch, checkUpdateItem,
          languageItem, resetPasswordItem, abroadRootLayout, showAboutItem, autoNightSwitch,
          labItem, pushSettingItem, readProgressSwitch, subscribeItem);
    }
    // missingId holds the name set just before the failed lookup. If every view through
    // settingAbroadLanguage exists but the reset-password row does not, the message ends in
    // settingAbroadResetPassword, and later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
