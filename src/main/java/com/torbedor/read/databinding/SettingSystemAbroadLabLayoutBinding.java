/*
 * Binds the setting_system_abroad_lab_layout resource, whose root is a ZYShadowLinearLayout, to
 * eight typed child views: a title bar, a settings group, two TextViews, three Line_SwitchButton
 * rows and one Line_SlideText row. inflate produces the root, and bind resolves each child by ID
 * in turn. bind returns a binding only when all eight children exist and otherwise throws with the
 * name of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadLabLayoutBinding implements ViewBinding {
  /**
   * Typed as ZYShadowLinearLayout, so getRoot returns that type and bind must cast the view it is
   * given to it.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView aboutTipText;

  @NonNull
  public final Line_SwitchButton openBookSwitch;

  @NonNull
  public final Line_SwitchButton recoverBookSwitch;

  @NonNull
  public final Line_SlideText recoverModeItem;

  @NonNull
  public final Line_SwitchButton sortBookSwitch;

  @NonNull
  public final SettingGroupLinearLayout titleGroup;

  @NonNull
  public final ZYTitleBar topBar;

  /**
   * Arguments arrive in bind's lookup order, not the field order. Three are Line_SwitchButton and
   * two are TextView, so exchanging same-typed arguments compiles but stores views under the wrong
   * fields.
   */
  public SettingSystemAbroadLabLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout titleGroup, @NonNull ZYTitleBar topBar,
      @NonNull TextView aboutText, @NonNull TextView aboutTipText,
      @NonNull Line_SwitchButton openBookSwitch, @NonNull Line_SwitchButton recoverBookSwitch,
      @NonNull Line_SlideText recoverModeItem, @NonNull Line_SwitchButton sortBookSwitch) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.aboutTipText = aboutTipText;
    this.openBookSwitch = openBookSwitch;
    this.recoverBookSwitch = recoverBookSwitch;
    this.recoverModeItem = recoverModeItem;
    this.sortBookSwitch = sortBookSwitch;
    this.titleGroup = titleGroup;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the inflated view itself; when attachToParent is
    // true, the view is added to the non-null parent afterwards.
    View root = inflater.inflate(R.layout.setting_system_abroad_lab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "groupTitleIdStyle";
      // Lookups stop at the first null, so when several IDs are absent only the earliest in this
      // sequence is named.
      SettingGroupLinearLayout titleGroup = (SettingGroupLinearLayout) rootView.findViewById(R.id.group_title_id_style);
      if (titleGroup == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar topBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (topBar == null) {
        break missingId;
      }

      missingId = "settingLabAbout";
      TextView aboutText = (TextView) rootView.findViewById(R.id.setting_lab_about);
      if (aboutText == null) {
        break missingId;
      }

      missingId = "settingLabAboutTip";
      TextView aboutTipText = (TextView) rootView.findViewById(R.id.setting_lab_about_tip);
      if (aboutTipText == null) {
        break missingId;
      }

      missingId = "settingShakeOpenBook";
      Line_SwitchButton openBookSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_shake_open_book);
      if (openBookSwitch == null) {
        break missingId;
      }

      missingId = "settingShakeRecoverBook";
      Line_SwitchButton recoverBookSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_shake_recover_book);
      if (recoverBookSwitch == null) {
        break missingId;
      }

      missingId = "settingShakeRecoverMode";
      Line_SlideText recoverModeItem = (Line_SlideText) rootView.findViewById(R.id.setting_shake_recover_mode);
      if (recoverModeItem == null) {
        break missingId;
      }

      missingId = "settingShakeSortBook";
      Line_SwitchButton sortBookSwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_shake_sort_book);
      if (sortBookSwitch == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException and never through missingId.
      return new SettingSystemAbroadLabLayoutBinding((ZYShadowLinearLayout) rootView, titleGroup,
          topBar, aboutText, aboutTipText, openBookSwitch, recoverBookSwitch, recoverModeItem,
          sortBookSwitch);
    }
    // If both text views exist but setting_shake_open_book does not, missingId was last set to
    // settingShakeOpenBook, and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
