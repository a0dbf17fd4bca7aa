/*
 * Wraps the custom background layout: a LinearLayout holding an HLineSwitchAnimation container,
 * background and font grids, a horizontal full-screen scroller and an optional pop_base layout.
 * inflate builds the view tree and hands it to bind. bind requires four of the five children and
 * accepts a missing pop_base as null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.read.R;

public final class PopReadCustomBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HLineSwitchAnimation animationLayout;

  @NonNull
  public final GridView bgGrid;

  @NonNull
  public final GridView fontGrid;

  /**
   * Null whenever the bound layout has no pop_base view, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout popBase;

  @NonNull
  public final ScrollerFullScreenHorizontal settingScroll;

  public PopReadCustomBgBinding(@NonNull LinearLayout rootView,
      @NonNull HLineSwitchAnimation animationLayout, @NonNull GridView bgGrid,
      @NonNull GridView fontGrid, @Nullable LinearLayout popBase,
      @NonNull ScrollerFullScreenHorizontal settingScroll) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.bgGrid = bgGrid;
    this.fontGrid = fontGrid;
    this.popBase = popBase;
    this.settingScroll = settingScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params; attachment happens in the next
    // step if requested.
    View root = inflater.inflate(R.layout.pop_read_custom_bg, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadCustomBgBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the lookup in progress, so the exception after the block can
    // name it.
    missingView: {
      missingId = "customBgLayoutId";
      HLineSwitchAnimation animationLayout = rootView.findViewById(R.id.custom_bg_layout_id);
      if (animationLayout == null) {
        break missingView;
      }

      missingId = "gridviewLabelBg";
      GridView bgGrid = rootView.findViewById(R.id.gridview_label_bg);
      if (bgGrid == null) {
        break missingView;
      }

      missingId = "gridviewLabelFont";
      GridView fontGrid = rootView.findViewById(R.id.gridview_label_font);
      if (fontGrid == null) {
        break missingView;
      }

      // Optional: not present in every layout variant
      LinearLayout popBase = rootView.findViewById(R.id.pop_base);

      // The pop_base lookup leaves missingId unchanged, still gridviewLabelFont until this
      // assignment, so an absent pop_base never triggers the exception.
      missingId = "settingScrollH";
      ScrollerFullScreenHorizontal settingScroll = rootView.findViewById(R.id.setting_scroll_h);
      if (settingScroll == null) {
        break missingView;
      }

      // Casting to LinearLayout throws if the root is another type; popBase may be passed as null.
      return new PopReadCustomBgBinding((LinearLayout) rootView, animationLayout, bgGrid, fontGrid,
          popBase, settingScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
