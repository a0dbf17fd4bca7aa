/*
 * Wraps R.layout.login_recoder_layout, whose only exposed view is its LinearLayout root; bind
 * performs no child lookups, so any inflated tree with a LinearLayout root yields a binding.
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

public final class LoginRecoderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoginRecoderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRecoderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRecoderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_recoder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRecoderLayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call would otherwise fail first; a null root
    // throws NullPointerException with the message rootView, and a root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginRecoderLayoutBinding((LinearLayout) rootView);
  }
}
