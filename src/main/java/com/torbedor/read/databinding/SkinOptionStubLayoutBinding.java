/*
 * Gives typed access to the views of skin_option_stub_layout: two TextViews, skin_option_left and
 * skin_option_right, under a LinearLayout root. inflate builds the tree and bind finds both
 * children, throwing with the first absent name if either is missing.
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

public final class SkinOptionStubLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView skinOptionLeft;

  @NonNull
  public final TextView skinOptionRight;

  public SkinOptionStubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView skinOptionLeft, @NonNull TextView skinOptionRight) {
    this.rootView = rootView;
    this.skinOptionLeft = skinOptionLeft;
    this.skinOptionRight = skinOptionRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back on its own without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call itself never attaches, so root is the inflated view and not the parent; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.skin_option_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // The left view is checked first, so a layout missing both children reports "skinOptionLeft".
    missingId: {
      missingId = "skinOptionLeft";
      TextView skinOptionLeft = (TextView) rootView.findViewById(R.id.skin_option_left);
      if (skinOptionLeft == null) {
        break missingId;
      }

      missingId = "skinOptionRight";
      TextView skinOptionRight = (TextView) rootView.findViewById(R.id.skin_option_right);
      if (skinOptionRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SkinOptionStubLayoutBinding((LinearLayout) rootView, skinOptionLeft, skinOptionRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
