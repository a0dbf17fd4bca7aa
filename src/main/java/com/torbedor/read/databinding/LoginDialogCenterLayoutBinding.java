/*
 * Binds a LinearLayout-rooted layout holding four ImageViews and exposes each one as a final
 * field. Both inflate overloads build the tree and delegate to bind. bind resolves every child by
 * id in a fixed order and throws a NullPointerException naming the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginDialogCenterLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of a different type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loginDialogEmailBtn;

  @NonNull
  public final ImageView loginDialogFbBtn;

  @NonNull
  public final ImageView loginDialogGpBtn;

  @NonNull
  public final ImageView loginDialogLineBtn;

  public LoginDialogCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginDialogEmailBtn, @NonNull ImageView loginDialogFbBtn,
      @NonNull ImageView loginDialogGpBtn, @NonNull ImageView loginDialogLineBtn) {
    this.rootView = rootView;
    this.loginDialogEmailBtn = loginDialogEmailBtn;
    this.loginDialogFbBtn = loginDialogFbBtn;
    this.loginDialogGpBtn = loginDialogGpBtn;
    this.loginDialogLineBtn = loginDialogLineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams because attach is false. Attaching
    // happens in the next step, and a true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_dialog_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "loginDialogEmailBtn";
      // findViewById searches the root and its descendants. If several views share this id, the
      // first one found is bound.
      ImageView loginDialogEmailBtn = (ImageView) rootView.findViewById(R.id.login_dialog_email_btn);
      if (loginDialogEmailBtn == null) {
        break missingId;
      }

      missingId = "loginDialogFbBtn";
      ImageView loginDialogFbBtn = (ImageView) rootView.findViewById(R.id.login_dialog_fb_btn);
      if (loginDialogFbBtn == null) {
        break missingId;
      }

      missingId = "loginDialogGpBtn";
      ImageView loginDialogGpBtn = (ImageView) rootView.findViewById(R.id.login_dialog_gp_btn);
      if (loginDialogGpBtn == null) {
        break missingId;
      }

      missingId = "loginDialogLineBtn";
      ImageView loginDialogLineBtn = (ImageView) rootView.findViewById(R.id.login_dialog_line_btn);
      if (loginDialogLineBtn == null) {
        break missingId;
      }

      // Control reaches here only after all four lookups succeed; any null leaves the block early
      // instead.
      return new LoginDialogCenterLayoutBinding((LinearLayout) rootView, loginDialogEmailBtn,
          loginDialogFbBtn, loginDialogGpBtn, loginDialogLineBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
