/*
 * Binds R.layout.welcome, a FrameLayout root with a fragment container and a second FrameLayout
 * found by R.id.native_ad_root. inflate creates the tree and bind finds both children by ID,
 * throwing if either is absent. The binding only holds these three view references and never
 * changes them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout nativeAdRoot;

  public WelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the view's name for the error message.
    String missingId;
    missingId: {
      // The fragment container is checked first, so if both IDs are missing the error names
      // "fragmentContainer".
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        missingId = "fragmentContainer";
        break missingId;
      }

      FrameLayout nativeAdRoot = rootView.findViewById(R.id.native_ad_root);
      if (nativeAdRoot == null) {
        missingId = "nativeAdRoot";
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new WelcomeBinding((FrameLayout) rootView, fragmentContainer, nativeAdRoot);
    }
    // Only a break reaches here, with missingId naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
