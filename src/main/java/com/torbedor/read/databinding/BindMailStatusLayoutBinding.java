/*
 * Binds the bind_mail_status_layout layout, rooted at a ZYShadowLinearLayout, to a confirm button
 * and a tip text view. inflate creates the tree and calls bind, which looks up both children in
 * order and throws NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class BindMailStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView tip1Text;

  public BindMailStatusLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView tip1Text) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tip1Text = tip1Text;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. Attaching happens
    // only through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.bind_mail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMailStatusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // For example, when bind_status_confirm is found but bind_status_tip1 is not, the break leaves
    // missingId as bindStatusTip1 and the throw reports that name.
    missingId: {
      missingId = "bindStatusConfirm";
      Button confirmButton = (Button) rootView.findViewById(R.id.bind_status_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "bindStatusTip1";
      TextView tip1Text = (TextView) rootView.findViewById(R.id.bind_status_tip1);
      if (tip1Text == null) {
        break missingId;
      }

      // The cast assumes the root element is a ZYShadowLinearLayout and throws ClassCastException
      // otherwise.
      return new BindMailStatusLayoutBinding((ZYShadowLinearLayout) rootView, confirmButton,
          tip1Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
