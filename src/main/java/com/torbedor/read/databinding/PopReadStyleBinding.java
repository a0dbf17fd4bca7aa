/*
 * Binds the reading-style popup layout, whose LinearLayout root contains two LinearLayout
 * sections, readStyle and readTheme, each paired with a TextView whose name ends in More. Views
 * come from inflate or from an existing tree handed to bind. bind resolves the four children in
 * field order and stops at the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final TextView readThemeMore;

  public PopReadStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull TextView readThemeMore) {
    this.rootView = rootView;
    this.readStyle = readStyle;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so the exception names the first missing view.
    String missingId;
    missingId: {
      missingId = "readStyle";
      // findViewById searches rootView and all its descendants, so these views may sit anywhere
      // inside the tree; an ID that exists in R but not in this layout returns null and ends
      // binding.
      LinearLayout readStyle = (LinearLayout) rootView.findViewById(R.id.read_Style);
      if (readStyle == null) {
        break missingId;
      }

      missingId = "readStyleMore";
      // If read_Style resolves but read_style_more does not, missingId is already readStyleMore
      // when the break runs. The message then reads Missing required view with ID: readStyleMore,
      // and read_Theme is never searched.
      TextView readStyleMore = (TextView) rootView.findViewById(R.id.read_style_more);
      if (readStyleMore == null) {
        break missingId;
      }

      missingId = "readTheme";
      LinearLayout readTheme = (LinearLayout) rootView.findViewById(R.id.read_Theme);
      if (readTheme == null) {
        break missingId;
      }

      missingId = "readThemeMore";
      TextView readThemeMore = (TextView) rootView.findViewById(R.id.read_Theme_more);
      if (readThemeMore == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout, or it throws ClassCastException.
      return new PopReadStyleBinding((LinearLayout) rootView, readStyle, readStyleMore, readTheme,
          readThemeMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
