/*
 * Wraps R.layout.list_drak_footer_load_more_layout, whose only bound view is its LinearLayout
 * root. inflate builds the tree and passes the root to bind, which does no child lookups and only
 * checks for null and casts.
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

public final class ListDrakFooterLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the root without checking it; bind is where null is rejected.
   */
  public ListDrakFooterLoadMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.list_drak_footer_load_more_layout, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, because there are no child views whose absence
    // could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new ListDrakFooterLoadMoreLayoutBinding((LinearLayout) rootView);
  }
}
