/*
 * Binds R.layout.alert_bright_tip, a LinearLayout root holding one TextView with ID
 * bright_tip_text. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming brightTipText when that view is not found.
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

public final class AlertBrightTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView brightTipText;

  public AlertBrightTipBinding(@NonNull LinearLayout root, @NonNull TextView brightTipText) {
    this.root = root;
    this.brightTipText = brightTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_bright_tip, parent, false);
    // Attaching is done only here, after inflation, because the inflater was passed false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBrightTipBinding bind(@NonNull View rootView) {
    // The cast accepts any TextView subclass at this ID; a view of another type throws
    // ClassCastException.
    TextView brightTipText = (TextView) rootView.findViewById(R.id.bright_tip_text);
    if (brightTipText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("brightTipText"));
    }
    // Reached only when the text view was found; the root must be a LinearLayout for this cast.
    return new AlertBrightTipBinding((LinearLayout) rootView, brightTipText);
  }
}
