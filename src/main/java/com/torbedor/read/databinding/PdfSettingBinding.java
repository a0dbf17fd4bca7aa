/*
 * Holds typed references to the views of the pdf_setting layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each child by ID in a fixed order, then either returns a binding holding all four or throws
 * naming the first ID it could not find. The root is cast rather than looked up, so it must be the
 * layout's top-level ZYShadowLinearLayout. Every field is final and set once, in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * All fields refer to views inside the single tree that getRoot returns, so the binding is only
 * useful while that tree is.
 */
public final class PdfSettingBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdStyle;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SwitchButton settingReadShowStateId;

  @NonNull
  public final Line_SlideText settingVersionId;

  public PdfSettingBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdStyle, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SwitchButton settingReadShowStateId, @NonNull Line_SlideText settingVersionId) {
    this.rootView = rootView;
    this.groupTitleIdStyle = groupTitleIdStyle;
    this.publicTop = publicTop;
    this.settingReadShowStateId = settingReadShowStateId;
    this.settingVersionId = settingVersionId;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false, so it can build the root's layout params from
    // parent yet still return the layout root, which bind needs. The root is then added by hand
    // only when asked.
    View root = inflater.inflate(R.layout.pdf_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "groupTitleIdStyle";
      SettingGroupLinearLayout groupTitleIdStyle =
          (SettingGroupLinearLayout) rootView.findViewById(R.id.group_title_id_style);
      if (groupTitleIdStyle == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "settingReadShowStateId";
      Line_SwitchButton settingReadShowStateId =
          (Line_SwitchButton) rootView.findViewById(R.id.setting_read_show_state_id);
      if (settingReadShowStateId == null) {
        break missingId;
      }

      missingId = "settingVersionId";
      Line_SlideText settingVersionId =
          (Line_SlideText) rootView.findViewById(R.id.setting_version_id);
      if (settingVersionId == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a view whose type is not
      // ZYShadowLinearLayout, rather than the NullPointerException used for missing children.
      return new PdfSettingBinding((ZYShadowLinearLayout) rootView, groupTitleIdStyle, publicTop,
          settingReadShowStateId, settingVersionId);
    }
    // Reached only through a break. For example, if public_top is absent, missingId holds
    // "publicTop", the message ends with that name, and the later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
