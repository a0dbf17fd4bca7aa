/*
 * Binds the about_legalprovision layout: its ZYShadowLinearLayout root, two TextViews and a
 * ZYTitleBar are found once in bind and kept in final fields. The inflate overloads build the
 * tree, add it to a parent only on request, and pass the layout root to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutLegalprovisionBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView legalprovision;

  @NonNull
  public final TextView legalprovision2;

  @NonNull
  public final ZYTitleBar publicTop;

  public AboutLegalprovisionBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView legalprovision, @NonNull TextView legalprovision2,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.legalprovision = legalprovision;
    this.legalprovision2 = legalprovision2;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.about_legalprovision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLegalprovisionBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the order legalprovision, legalprovision2, publicTop; the first null breaks
      // out with its name, so a layout lacking legalprovision2 fails with a message ending in
      // legalprovision2.
      id = R.id.legalprovision;
      missingId = "legalprovision";
      TextView legalprovision = rootView.findViewById(id);
      if (legalprovision == null) {
        break missingId;
      }

      id = R.id.legalprovision2;
      missingId = "legalprovision2";
      TextView legalprovision2 = rootView.findViewById(id);
      if (legalprovision2 == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      // The root must be a ZYShadowLinearLayout; any other type throws ClassCastException here,
      // after all three children were already found.
      return new AboutLegalprovisionBinding((ZYShadowLinearLayout) rootView, legalprovision,
          legalprovision2, publicTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
