/*
 * Binds the base_text_progress layout, whose root is a ThemeLinearLayout, to one required text
 * view. inflate creates the tree and bind resolves alertTextShow, throwing NullPointerException
 * with its ID name if it is absent.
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

public final class BaseTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShow;

  public BaseTextProgressBinding(@NonNull ThemeLinearLayout rootView,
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
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies LayoutParams here. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.base_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTextProgressBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; the check below throws directly.
    TextView alertTextShow = (TextView) rootView.findViewById(R.id.alert_text_show_id);
    if (alertTextShow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("alertTextShowId"));
    }
    return new BaseTextProgressBinding((ThemeLinearLayout) rootView, alertTextShow);
  }
}
