/*
 * Holds typed references to the root layout and the single text view of the black-style text
 * progress layout, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which resolves the child once and throws at once if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class BlackStyleTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShow;

  public BlackStyleTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextShow) {
    this.rootView = rootView;
    this.alertTextShow = alertTextShow;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root,
    // and attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.black_style_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStyleTextProgressBinding bind(@NonNull View rootView) {
    TextView alertTextShow = (TextView) rootView.findViewById(R.id.alert_text_show_id);
    if (alertTextShow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("alertTextShowId"));
    }
    // The cast throws ClassCastException if the view handed to bind is not a ThemeLinearLayout.
    return new BlackStyleTextProgressBinding((ThemeLinearLayout) rootView, alertTextShow);
  }
}
