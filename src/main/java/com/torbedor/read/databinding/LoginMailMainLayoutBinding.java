/*
 * Binds a FrameLayout root to a single FrameLayout child found under login_mail_root_layout.
 * inflate builds the tree and delegates to bind. bind throws a NullPointerException naming
 * loginMailRootLayout if that child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginMailRootLayout;

  public LoginMailMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginMailRootLayout) {
    this.rootView = rootView;
    this.loginMailRootLayout = loginMailRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is a separate addView, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_mail_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailMainLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, a direct throw takes the place of the labeled block used by the
    // longer bindings in this package.
    FrameLayout loginMailRootLayout = (FrameLayout) rootView.findViewById(R.id.login_mail_root_layout);
    if (loginMailRootLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("loginMailRootLayout"));
    }

    return new LoginMailMainLayoutBinding((FrameLayout) rootView, loginMailRootLayout);
  }
}
