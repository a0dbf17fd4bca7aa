/*
 * Binds the store_label_layout layout, a LinearLayout root, to a holder with that root and a
 * nested LinearLayout found under label_content. The inflate methods build the tree and call bind,
 * which finds the inner layout, checks it and casts the root.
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

public final class StoreLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelContent;

  public StoreLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelContent) {
    this.rootView = rootView;
    this.labelContent = labelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout parameters from that parent.
    // Attaching is done once below only when asked for.
    View root = inflater.inflate(R.layout.store_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLabelLayoutBinding bind(@NonNull View rootView) {
    // required views.
    int viewId;

    // views with id.
    viewId = R.id.label_content;
    // findViewById checks the root's own id before its descendants, so label_content may be the
    // root itself or any view nested below it.
    LinearLayout labelContent = rootView.findViewById(viewId);
    if (labelContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("labelContent"));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new StoreLabelLayoutBinding((LinearLayout) rootView, labelContent);
  }
}
