/*
 * Gives typed access to the single TextView, soft_update_des, inside the LinearLayout root of the
 * soft_update_des_item resource; inflate builds the tree and bind wraps it.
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

public final class SoftUpdateDesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView softUpdateDes;

  public SoftUpdateDesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView softUpdateDes) {
    this.rootView = rootView;
    this.softUpdateDes = softUpdateDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off in this call, so the result is the inflated root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.soft_update_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesItemBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check and a direct throw take the place of a
    // labeled block; the message names "softUpdateDes".
    TextView softUpdateDes = (TextView) rootView.findViewById(R.id.soft_update_des);
    if (softUpdateDes == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("softUpdateDes"));
    }
    // ClassCastException here if the root view is not a LinearLayout.
    return new SoftUpdateDesItemBinding((LinearLayout) rootView, softUpdateDes);
  }
}
