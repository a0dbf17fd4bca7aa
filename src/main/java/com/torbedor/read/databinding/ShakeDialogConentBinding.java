/*
 * Binds the shake_dialog_conent layout, a LinearLayout root with one Line_SwitchButton and one
 * TextView. It uses the same inflate-then-bind path as the other bindings: bind looks up both
 * children by id and throws, naming the first one absent.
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

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class ShakeDialogConentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton shakeSwitch;

  @NonNull
  public final TextView shakeTv;

  public ShakeDialogConentBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton shakeSwitch, @NonNull TextView shakeTv) {
    this.rootView = rootView;
    this.shakeSwitch = shakeSwitch;
    this.shakeTv = shakeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.shake_dialog_conent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShakeDialogConentBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // shakeSwitch is checked before shakeTv, so if both are missing the message reads "Missing
    // required view with ID: shakeSwitch".
    missingId: {
      missingId = "shakeSwitch";
      Line_SwitchButton shakeSwitch = rootView.findViewById(R.id.shake_switch);
      if (shakeSwitch == null) {
        break missingId;
      }

      missingId = "shakeTv";
      TextView shakeTv = rootView.findViewById(R.id.shake_tv);
      if (shakeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws a
      // ClassCastException.
      return new ShakeDialogConentBinding((LinearLayout) rootView, shakeSwitch, shakeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
