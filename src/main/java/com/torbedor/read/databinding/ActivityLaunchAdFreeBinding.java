/*
 * Binds R.layout.activity_launch_ad_free, whose FrameLayout root holds one required child
 * FrameLayout that is found by ID. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming nativeAdRoot if that child is absent.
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

public final class ActivityLaunchAdFreeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout nativeAdRoot;

  public ActivityLaunchAdFreeBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout nativeAdRoot) {
    this.root = root;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When asked, the view is attached through addView after inflation rather than by the inflater
    // itself.
    View root = inflater.inflate(R.layout.activity_launch_ad_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding bind(@NonNull View rootView) {
    FrameLayout nativeAdRoot = (FrameLayout) rootView.findViewById(R.id.native_ad_root);
    if (nativeAdRoot == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("nativeAdRoot"));
    }
    // The root must itself be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityLaunchAdFreeBinding((FrameLayout) rootView, nativeAdRoot);
  }
}
