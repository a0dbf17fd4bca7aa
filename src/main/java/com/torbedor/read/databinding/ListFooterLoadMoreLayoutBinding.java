/*
 * Binds R.layout.list_footer_load_more_layout, exposing only its LinearLayout root. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind rejects null and
 * casts, because the layout has no child views to look up.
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

public final class ListFooterLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Keeps the root as passed; bind is the method that rejects a null root.
   */
  public ListFooterLoadMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.list_footer_load_more_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // A null root is reported here under the name "rootView" rather than failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new ListFooterLoadMoreLayoutBinding((LinearLayout) rootView);
  }
}
