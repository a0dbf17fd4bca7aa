/*
 * Binds the window_read_setting_auto resource: a LinearLayout root with two AppCompat check boxes,
 * one text view, and two LinearLayouts whose names match the check boxes plus a Content suffix.
 * The inflate overloads build the tree and hand it to bind. bind resolves the five children by ID
 * one at a time and returns a binding only if every lookup succeeds. When one is absent the search
 * stops and a NullPointerException names that field, so a caller gets either a complete binding or
 * an exception, never a partly filled one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WindowReadSettingAutoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The layout must declare this view as an AppCompatCheckBox or a subclass; otherwise assigning
   * the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox windowReadSettingAutoScreenCheck;

  /**
   * Paired with windowReadSettingAutoScreenCheck by name only. bind looks both up independently
   * and does not check that one contains the other.
   */
  @NonNull
  public final LinearLayout windowReadSettingAutoScreenCheckContent;

  @NonNull
  public final TextView windowReadSettingReadMode;

  @NonNull
  public final AppCompatCheckBox windowReadSettingScreenMode;

  @NonNull
  public final LinearLayout windowReadSettingScreenModeContent;

  public WindowReadSettingAutoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox windowReadSettingAutoScreenCheck,
      @NonNull LinearLayout windowReadSettingAutoScreenCheckContent,
      @NonNull TextView windowReadSettingReadMode,
      @NonNull AppCompatCheckBox windowReadSettingScreenMode,
      @NonNull LinearLayout windowReadSettingScreenModeContent) {
    this.rootView = rootView;
    this.windowReadSettingAutoScreenCheck = windowReadSettingAutoScreenCheck;
    this.windowReadSettingAutoScreenCheckContent = windowReadSettingAutoScreenCheckContent;
    this.windowReadSettingReadMode = windowReadSettingReadMode;
    this.windowReadSettingScreenMode = windowReadSettingScreenMode;
    this.windowReadSettingScreenModeContent = windowReadSettingScreenModeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when given, while adding to it waits for the
    // attachToParent check. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.window_read_setting_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingAutoBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // Example: a tree missing window_read_setting_read_mode passes the two lookups before it and
    // throws with windowReadSettingReadMode.
    missingId: {
      id = R.id.window_read_setting_auto_screen_check;
      missingId = "windowReadSettingAutoScreenCheck";
      AppCompatCheckBox windowReadSettingAutoScreenCheck = rootView.findViewById(id);
      if (windowReadSettingAutoScreenCheck == null) {
        break missingId;
      }

      id = R.id.window_read_setting_auto_screen_check_content;
      missingId = "windowReadSettingAutoScreenCheckContent";
      LinearLayout windowReadSettingAutoScreenCheckContent = rootView.findViewById(id);
      if (windowReadSettingAutoScreenCheckContent == null) {
        break missingId;
      }

      id = R.id.window_read_setting_read_mode;
      missingId = "windowReadSettingReadMode";
      TextView windowReadSettingReadMode = rootView.findViewById(id);
      if (windowReadSettingReadMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode;
      missingId = "windowReadSettingScreenMode";
      AppCompatCheckBox windowReadSettingScreenMode = rootView.findViewById(id);
      if (windowReadSettingScreenMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode_content;
      missingId = "windowReadSettingScreenModeContent";
      LinearLayout windowReadSettingScreenModeContent = rootView.findViewById(id);
      if (windowReadSettingScreenModeContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WindowReadSettingAutoBinding((LinearLayout) rootView,
          windowReadSettingAutoScreenCheck, windowReadSettingAutoScreenCheckContent,
          windowReadSettingReadMode, windowReadSettingScreenMode,
          windowReadSettingScreenModeContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
