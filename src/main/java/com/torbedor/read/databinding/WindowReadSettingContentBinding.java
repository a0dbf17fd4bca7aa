/*
 * Wraps the inflated read-setting content layout and keeps direct references to its TabLayout, its
 * ViewPagerCannotScroll and the view under the tabs. Both inflate overloads build the view tree
 * and pass it to bind, which looks up every child by ID and calls the constructor only if all are
 * present. A binding built through bind therefore never holds a null field, and getRoot returns
 * the same LinearLayout that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ViewPagerCannotScroll;
import com.torbedor.read.R;

public final class WindowReadSettingContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout readSettingTab;

  @NonNull
  public final ViewPagerCannotScroll readSettingViewpager;

  @NonNull
  public final View tablayotBelowLine;

  public WindowReadSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout readSettingTab, @NonNull ViewPagerCannotScroll readSettingViewpager,
      @NonNull View tablayotBelowLine) {
    this.rootView = rootView;
    this.readSettingTab = readSettingTab;
    this.readSettingViewpager = readSettingViewpager;
    this.tablayotBelowLine = tablayotBelowLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params, and the
   * view is added by hand afterwards. When attachToParent is true, parent must be non-null, or
   * addView throws.
   */
  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_read_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingContentBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // Each failed lookup stores the field name and breaks out of this block, which skips the
    // return and reaches the throw. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      TabLayout readSettingTab = (TabLayout) rootView.findViewById(R.id.read_setting_tab);
      if (readSettingTab == null) {
        missingId = "readSettingTab";
        break missingId;
      }

      ViewPagerCannotScroll readSettingViewpager =
          (ViewPagerCannotScroll) rootView.findViewById(R.id.read_setting_viewpager);
      if (readSettingViewpager == null) {
        missingId = "readSettingViewpager";
        break missingId;
      }

      View tablayotBelowLine = rootView.findViewById(R.id.tablayot_below_line);
      if (tablayotBelowLine == null) {
        missingId = "tablayotBelowLine";
        break missingId;
      }

      // This cast is unchecked, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new WindowReadSettingContentBinding((LinearLayout) rootView, readSettingTab,
          readSettingViewpager, tablayotBelowLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
