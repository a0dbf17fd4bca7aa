/*
 * Binds a layout whose only content is a MaterialButton root, with no child lookups. inflate
 * optionally adds the button to a parent and bind wraps it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowItemBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public ReadExitStayPopupWindowItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding bind(@NonNull View rootView) {
    // The root is the only view here, so a null check stands in for the per-ID lookups other
    // bindings do; a null rootView throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ReadExitStayPopupWindowItemBinding((MaterialButton) rootView);
  }
}
