/*
 * Binds the pop_font_setting layout and exposes its ten required child views: a
 * Line_Aliquots_Seek, a Slider, two LinearLayout groups, two text views and four images. Callers
 * get a binding from inflate, which builds the layout and passes its root to bind, or from bind on
 * an existing view. bind resolves each id in turn and returns only when all ten are present.
 * Otherwise it throws, naming the first absent view.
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

import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopFontSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * This field is filled from the font_size_id view, and a missing-view message reports it as
   * fontSizeId rather than by the field name.
   */
  @NonNull
  public final Line_Aliquots_Seek fontSizeSeek;

  /**
   * This field is looked up under read_bright_adjust_group_id, and the view there must be a Slider
   * for the cast in bind to succeed.
   */
  @NonNull
  public final Slider readBrightAdjust;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleHvLayout;

  @NonNull
  public final TextView readStyleLanguage;

  @NonNull
  public final ImageView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final ImageView readThemeMore;

  public PopFontSettingBinding(@NonNull LinearLayout root, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Line_Aliquots_Seek fontSizeSeek,
      @NonNull Slider readBrightAdjust, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleHvLayout, @NonNull TextView readStyleLanguage,
      @NonNull ImageView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull ImageView readThemeMore) {
    this.root = root;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.fontSizeSeek = fontSizeSeek;
    this.readBrightAdjust = readBrightAdjust;
    this.readStyle = readStyle;
    this.readStyleHvLayout = readStyleHvLayout;
    this.readStyleLanguage = readStyleLanguage;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params. The view is added
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontSettingBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Each step stores its name before the lookup, so a break carries that name to the throw. For
    // example, if read_style_language is absent, the first six lookups succeed and the message
    // ends in readStyleLanguage.
    missingId: {
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = (ImageView) rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      missingId = "brightRightIcon";
      ImageView brightRightIcon = (ImageView) rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      missingId = "fontSizeId";
      Line_Aliquots_Seek fontSizeSeek =
          (Line_Aliquots_Seek) rootView.findViewById(R.id.font_size_id);
      if (fontSizeSeek == null) {
        break missingId;
      }

      missingId = "readBrightAdjustGroupId";
      Slider readBrightAdjust =
          (Slider) rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (readBrightAdjust == null) {
        break missingId;
      }

      missingId = "readStyle";
      // read_Style, read_Theme and read_Theme_more keep mixed case. R field names are
      // case-sensitive, so they must match the layout's id names exactly.
      LinearLayout readStyle = (LinearLayout) rootView.findViewById(R.id.read_Style);
      if (readStyle == null) {
        break missingId;
      }

      // The error name here is readStyleHVLayout, while the field is readStyleHvLayout.
      missingId = "readStyleHVLayout";
      TextView readStyleHvLayout =
          (TextView) rootView.findViewById(R.id.read_style_h_v_layout);
      if (readStyleHvLayout == null) {
        break missingId;
      }

      missingId = "readStyleLanguage";
      TextView readStyleLanguage = (TextView) rootView.findViewById(R.id.read_style_language);
      if (readStyleLanguage == null) {
        break missingId;
      }

      missingId = "readStyleMore";
      ImageView readStyleMore = (ImageView) rootView.findViewById(R.id.read_style_more);
      if (readStyleMore == null) {
        break missingId;
      }

      missingId = "readTheme";
      LinearLayout readTheme = (LinearLayout) rootView.findViewById(R.id.read_Theme);
      if (readTheme == null) {
        break missingId;
      }

      missingId = "readThemeMore";
      ImageView readThemeMore = (ImageView) rootView.findViewById(R.id.read_Theme_more);
      if (readThemeMore == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as the four ImageViews, so a swap would still compile but wire the wrong view.
      return new PopFontSettingBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          fontSizeSeek, readBrightAdjust, readStyle, readStyleHvLayout, readStyleLanguage,
          readStyleMore, readTheme, readThemeMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
