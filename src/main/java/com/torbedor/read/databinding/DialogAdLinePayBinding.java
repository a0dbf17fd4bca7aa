/*
 * Binds the dialog_ad_line_pay layout, whose root is a ConstraintLayout, and keeps its one
 * ID-bearing child, the iv_bg ImageView, as backgroundImage. Callers either inflate the layout or
 * bind an existing root, and a binding exists only once that image view has been found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogAdLinePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  public DialogAdLinePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is left to addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_line_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLinePayBinding bind(@NonNull View rootView) {
    // The field is named backgroundImage, but the error message names ivBg, after the resource ID.
    ImageView backgroundImage = rootView.findViewById(R.id.iv_bg);
    if (backgroundImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBg"));
    }
    return new DialogAdLinePayBinding((ConstraintLayout) rootView, backgroundImage);
  }
}
