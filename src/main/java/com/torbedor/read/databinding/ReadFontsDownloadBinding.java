/*
 * Binds a layout whose root is a LinearLayout and exposes no child views, so the binding only
 * gives typed access to that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadFontsDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ReadFontsDownloadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.read_fonts_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFontsDownloadBinding bind(@NonNull View rootView) {
    // With no IDs to look up, a null check on the root is the only validation, followed by the
    // LinearLayout cast that throws ClassCastException on another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReadFontsDownloadBinding((LinearLayout) rootView);
  }
}
