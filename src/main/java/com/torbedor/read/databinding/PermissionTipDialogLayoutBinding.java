/*
 * Holds the check box and text view of permission_tip_dialog_layout under a LinearLayout root. The
 * inflate overloads build the tree and hand it to bind. bind resolves not_remind and then
 * tip_text, returning a binding only when both exist and otherwise throwing with the name of the
 * first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PermissionTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox notRemind;

  @NonNull
  public final TextView tipText;

  public PermissionTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox notRemind, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.notRemind = notRemind;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, so the cast to
    // LinearLayout in bind holds even when the caller asks for attachment to parent.
    View root = inflater.inflate(R.layout.permission_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "notRemind";
      AppCompatCheckBox notRemind = (AppCompatCheckBox) rootView.findViewById(R.id.not_remind);
      if (notRemind == null) {
        break missingId;
      }

      missingId = "tipText";
      TextView tipText = (TextView) rootView.findViewById(R.id.tip_text);
      if (tipText == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so no field of the result is null.
      return new PermissionTipDialogLayoutBinding((LinearLayout) rootView, notRemind, tipText);
    }
    // If not_remind is absent, tip_text is never searched and the message names notRemind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
