/*
 * Binds the setting_system_read layout, whose ZYShadowLinearLayout root carries a ZYTitleBar and
 * four Line_SwitchButton toggles. inflate builds the tree and passes its root to bind. bind
 * resolves the five children by id and constructs the binding only when all are present; otherwise
 * it throws with the name of the first one missing. Two of these ids, setting_enbale_pull_up_back
 * and setting_read_sound_key_id, are also looked up by SettingSystemDefaultTabBinding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemReadBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Line_SwitchButton enablePullUpBackSwitch;

  @NonNull
  public final Line_SwitchButton fullscreenNextPageSwitch;

  @NonNull
  public final Line_SwitchButton readSoundKeySwitch;

  @NonNull
  public final ZYTitleBar readTitleBar;

  @NonNull
  public final Line_SwitchButton softOpenBookEffectSwitch;

  /**
   * readTitleBar sits fourth among the parameters, between the switches, and bind passes its
   * arguments in exactly this order.
   */
  public SettingSystemReadBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Line_SwitchButton enablePullUpBackSwitch,
      @NonNull Line_SwitchButton fullscreenNextPageSwitch,
      @NonNull Line_SwitchButton readSoundKeySwitch, @NonNull ZYTitleBar readTitleBar,
      @NonNull Line_SwitchButton softOpenBookEffectSwitch) {
    this.rootView = rootView;
    this.enablePullUpBackSwitch = enablePullUpBackSwitch;
    this.fullscreenNextPageSwitch = fullscreenNextPageSwitch;
    this.readSoundKeySwitch = readSoundKeySwitch;
    this.readTitleBar = readTitleBar;
    this.softOpenBookEffectSwitch = softOpenBookEffectSwitch;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    // Returns the root held since construction; this is the view to attach when the binding was
    // inflated without a parent.
    return rootView;
  }

  @NonNull
  public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so parent only supplies layout parameters. Attaching is
    // left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_system_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemReadBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups run in this order; if settingFullscreenNextpageId and settingSoftOpenBookEffect are
    // both missing, only the former appears in the exception.
    missingId: {
      missingId = "settingEnbalePullUpBack";
      Line_SwitchButton enablePullUpBackSwitch = rootView.findViewById(R.id.setting_enbale_pull_up_back);
      if (enablePullUpBackSwitch == null) {
        break missingId;
      }

      missingId = "settingFullscreenNextpageId";
      Line_SwitchButton fullscreenNextPageSwitch = rootView.findViewById(R.id.setting_fullscreen_nextpage_id);
      if (fullscreenNextPageSwitch == null) {
        break missingId;
      }

      missingId = "settingReadSoundKeyId";
      Line_SwitchButton readSoundKeySwitch = rootView.findViewById(R.id.setting_read_sound_key_id);
      if (readSoundKeySwitch == null) {
        break missingId;
      }

      missingId = "settingReadTitle";
      ZYTitleBar readTitleBar = rootView.findViewById(R.id.setting_read_title);
      if (readTitleBar == null) {
        break missingId;
      }

      missingId = "settingSoftOpenBookEffect";
      Line_SwitchButton softOpenBookEffectSwitch = rootView.findViewById(R.id.setting_soft_open_book_effect);
      if (softOpenBookEffectSwitch == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a ZYShadowLinearLayout
      // fails the cast with a ClassCastException.
      return new SettingSystemReadBinding((ZYShadowLinearLayout) rootView, enablePullUpBackSwitch,
          fullscreenNextPageSwitch, readSoundKeySwitch, readTitleBar, softOpenBookEffectSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
