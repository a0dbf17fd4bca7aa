/*
 * Binds R.layout.activity_welfare, whose root and single required child are both
 * FragmentFrameLayout views. inflate builds the tree and passes it to bind, which finds the child
 * by ID welfare_fragment. If that child is absent, bind throws a NullPointerException naming
 * welfareFragment, so an instance always holds both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout root;

  @NonNull
  public final FragmentFrameLayout welfareFragment;

  public ActivityWelfareBinding(@NonNull FragmentFrameLayout root,
      @NonNull FragmentFrameLayout welfareFragment) {
    this.root = root;
    this.welfareFragment = welfareFragment;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    // The view is added to the parent here and not by the inflater, which was passed false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // A view with this ID that is not a FragmentFrameLayout makes the cast throw
    // ClassCastException instead of returning null.
    FragmentFrameLayout welfareFragment = (FragmentFrameLayout) rootView.findViewById(R.id.welfare_fragment);
    if (welfareFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("welfareFragment"));
    }
    // rootView itself is cast to FragmentFrameLayout, so the layout's outermost element must be of
    // that type as well.
    return new ActivityWelfareBinding((FragmentFrameLayout) rootView, welfareFragment);
  }
}
