/*
 * Binds the setting_system_default_group_display resource: a LinearLayout root holding a
 * ZYTitleBar, a NestedScrollView, one Line_SwitchButton and five Line_CheckBox rows. Either
 * inflate overload creates the layout and passes its root to bind. bind resolves the eight
 * children by ID and builds the binding, or throws naming the first child it could not find. The
 * resulting fields are final and are set once by the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultGroupDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton batterySwitch;

  @NonNull
  public final Line_CheckBox bottomInfoBox;

  @NonNull
  public final Line_CheckBox immersiveBox;

  @NonNull
  public final Line_CheckBox orientationBox;

  /**
   * Looked up last in bind. Because findViewById searches every descendant of the root, the rows
   * are found whether or not they sit inside this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Line_CheckBox stateBox;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final Line_CheckBox topInfoBox;

  /**
   * The scroll view comes last among the parameters though its field sits mid-class. Five
   * parameters are Line_CheckBox, so their order must match bind's call exactly, or rows compile
   * but land in the wrong fields.
   */
  public SettingSystemDefaultGroupDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar titleBar, @NonNull Line_SwitchButton batterySwitch,
      @NonNull Line_CheckBox bottomInfoBox, @NonNull Line_CheckBox immersiveBox,
      @NonNull Line_CheckBox orientationBox, @NonNull Line_CheckBox stateBox,
      @NonNull Line_CheckBox topInfoBox, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.batterySwitch = batterySwitch;
    this.bottomInfoBox = bottomInfoBox;
    this.immersiveBox = immersiveBox;
    this.orientationBox = orientationBox;
    this.scrollView = scrollView;
    this.stateBox = stateBox;
    this.titleBar = titleBar;
    this.topInfoBox = topInfoBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout attributes unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated view, not the parent, comes back for bind;
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_system_default_group_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "ZYTitleBar";
      // Each cast relies on the layout: an ID on a view of a different class throws
      // ClassCastException here instead of being reported through missingId.
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.ZYTitleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "settingReadShowBattarytypeId";
      Line_SwitchButton batterySwitch = (Line_SwitchButton) rootView.findViewById(R.id.setting_read_show_battarytype_id);
      if (batterySwitch == null) {
        break missingId;
      }

      missingId = "settingReadShowBottominfobarId";
      Line_CheckBox bottomInfoBox = (Line_CheckBox) rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
      if (bottomInfoBox == null) {
        break missingId;
      }

      missingId = "settingReadShowImmersiveId";
      Line_CheckBox immersiveBox = (Line_CheckBox) rootView.findViewById(R.id.setting_read_show_immersive_id);
      if (immersiveBox == null) {
        break missingId;
      }

      missingId = "settingReadShowOrientation";
      Line_CheckBox orientationBox = (Line_CheckBox) rootView.findViewById(R.id.setting_read_show_orientation);
      if (orientationBox == null) {
        break missingId;
      }

      missingId = "settingReadShowStateId";
      Line_CheckBox stateBox = (Line_CheckBox) rootView.findViewById(R.id.setting_read_show_state_id);
      if (stateBox == null) {
        break missingId;
      }

      missingId = "settingReadShowTopinfobarId";
      Line_CheckBox topInfoBox = (Line_CheckBox) rootView.findViewById(R.id.setting_read_show_topinfobar_id);
      if (topInfoBox == null) {
        break missingId;
      }

      missingId = "svSettingShowinfoRootview";
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.sv_setting_showinfo_rootview);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast to LinearLayout,
      // so a different root type fails here.
      return new SettingSystemDefaultGroupDisplayBinding((LinearLayout) rootView, titleBar,
          batterySwitch, bottomInfoBox, immersiveBox, orientationBox, stateBox, topInfoBox,
          scrollView);
    }
    // missingId names the lookup that failed. If the title bar and battery switch exist but
    // setting_read_show_bottominfobar_id does not, the message ends in
    // settingReadShowBottominfobarId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
