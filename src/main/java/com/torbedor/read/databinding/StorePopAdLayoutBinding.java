/*
 * Wraps the store_pop_ad_layout root, a LinearLayout, with no child views referenced by ID, so the
 * binding carries only the root. inflate creates the tree, and bind checks and casts the root.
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

public final class StorePopAdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public StorePopAdLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePopAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePopAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_pop_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePopAdLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is bind's only validation apart from
    // the cast below. That cast throws ClassCastException for a view that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StorePopAdLayoutBinding((LinearLayout) rootView);
  }
}
