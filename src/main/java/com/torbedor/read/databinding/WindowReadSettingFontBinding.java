/*
 * Wraps the inflated font-setting layout and holds typed references to its rows, its description
 * text, the image buttons and the font-size Slider. Both inflate overloads produce a view tree and
 * pass it to bind, which resolves all eight children by ID before calling the constructor. Either
 * every field is filled or an exception is thrown, so callers can use the fields without null
 * checks.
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

public final class WindowReadSettingFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout readSettingFont;

  @NonNull
  public final TextView readSettingFontDesc;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final ImageView readStyleHVLayout;

  @NonNull
  public final ImageView readStyleLanguage;

  @NonNull
  public final ImageView sliderFontAdd;

  @NonNull
  public final Slider sliderFontSize;

  @NonNull
  public final ImageView sliderFontSub;

  /**
   * Assigns the views without checking them; the NonNull annotations are not enforced at runtime,
   * so only bind guarantees that each argument was actually found.
   */
  public WindowReadSettingFontBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout readSettingFont, @NonNull TextView readSettingFontDesc,
      @NonNull LinearLayout readStyle, @NonNull ImageView readStyleHVLayout,
      @NonNull ImageView readStyleLanguage, @NonNull ImageView sliderFontAdd,
      @NonNull Slider sliderFontSize, @NonNull ImageView sliderFontSub) {
    this.rootView = rootView;
    this.readSettingFont = readSettingFont;
    this.readSettingFontDesc = readSettingFontDesc;
    this.readStyle = readStyle;
    this.readStyleHVLayout = readStyleHVLayout;
    this.readStyleLanguage = readStyleLanguage;
    this.sliderFontAdd = sliderFontAdd;
    this.sliderFontSize = sliderFontSize;
    this.sliderFontSub = sliderFontSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so the root's layout
    // attributes are not applied until the caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added to parent only when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.window_read_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingFontBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Lookups run in field order, and the first null one breaks to the throw below. For example,
    // if read_setting_font and read_setting_font_desc are found but read_Style is not, the message
    // ends in "readStyle", the field name rather than the resource name.
    missingId: {
      LinearLayout readSettingFont =
          (LinearLayout) rootView.findViewById(R.id.read_setting_font);
      if (readSettingFont == null) {
        missingId = "readSettingFont";
        break missingId;
      }

      TextView readSettingFontDesc =
          (TextView) rootView.findViewById(R.id.read_setting_font_desc);
      if (readSettingFontDesc == null) {
        missingId = "readSettingFontDesc";
        break missingId;
      }

      // The resource ID keeps its capital S (read_Style), while the field and the error text use
      // readStyle. Renaming the ID in the layout requires changing this reference too.
      LinearLayout readStyle = (LinearLayout) rootView.findViewById(R.id.read_Style);
      if (readStyle == null) {
        missingId = "readStyle";
        break missingId;
      }

      ImageView readStyleHVLayout =
          (ImageView) rootView.findViewById(R.id.read_style_h_v_layout);
      if (readStyleHVLayout == null) {
        missingId = "readStyleHVLayout";
        break missingId;
      }

      ImageView readStyleLanguage =
          (ImageView) rootView.findViewById(R.id.read_style_language);
      if (readStyleLanguage == null) {
        missingId = "readStyleLanguage";
        break missingId;
      }

      ImageView sliderFontAdd = (ImageView) rootView.findViewById(R.id.slider_font_add);
      if (sliderFontAdd == null) {
        missingId = "sliderFontAdd";
        break missingId;
      }

      Slider sliderFontSize = (Slider) rootView.findViewById(R.id.slider_font_size);
      if (sliderFontSize == null) {
        missingId = "sliderFontSize";
        break missingId;
      }

      ImageView sliderFontSub = (ImageView) rootView.findViewById(R.id.slider_font_sub);
      if (sliderFontSub == null) {
        missingId = "sliderFontSub";
        break missingId;
      }

      // The root is cast without a check, so a layout rooted in anything other than a LinearLayout
      // fails here with ClassCastException.
      return new WindowReadSettingFontBinding((LinearLayout) rootView, readSettingFont,
          readSettingFontDesc, readStyle, readStyleHVLayout, readStyleLanguage, sliderFontAdd,
          sliderFontSize, sliderFontSub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
