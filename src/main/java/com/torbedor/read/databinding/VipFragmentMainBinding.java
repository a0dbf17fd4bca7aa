package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class VipFragmentMainBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * findViewById also matches the view it is called on, so if the layout root itself carries
   * R.id.fragment_container, this field and rootView are the same object.
   */
  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public VipFragmentMainBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vip_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFragmentMainBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      FragmentFrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast throws a ClassCastException unless rootView is a FragmentFrameLayout.
      return new VipFragmentMainBinding((FragmentFrameLayout) rootView, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
