/*
 * Wraps the alert_simple_edit_confirm layout, whose root is an AppCompatEditText, in a holder of
 * final fields. Both inflate overloads end in bind, which resolves the one required view and
 * passes it to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertSimpleEditConfirmBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText tipText;

  public AlertSimpleEditConfirmBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alert_simple_edit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.alert_simple_confirm_tip;
      // An AppCompatEditText has no children, so this lookup can succeed only when the root itself
      // carries the id, which makes tipText and rootView the same object.
      AppCompatEditText tipText = rootView.findViewById(id);
      if (tipText == null) {
        missingId = "alertSimpleConfirmTip";
        break missingId;
      }

      return new AlertSimpleEditConfirmBinding((AppCompatEditText) rootView, tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
