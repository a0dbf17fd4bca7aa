/*
 * Wraps the public_tab_layout resource, exposing its root LinearLayout and the TabLayout inside
 * it. Both inflate overloads end in bind, which looks up the single child view and throws when it
 * is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class PublicTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public PublicTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.public_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTabLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of going through a labeled
    // block.
    TabLayout tabLayout = rootView.findViewById(R.id.public_tablayout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("publicTablayout"));
    }
    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new PublicTabLayoutBinding((LinearLayout) rootView, tabLayout);
  }
}
