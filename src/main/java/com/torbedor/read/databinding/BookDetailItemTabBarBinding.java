/*
 * Wraps the book_detail_item_tab_bar layout as an object holding its ZYFrameLayout root and the
 * TabLayout inside it. Both inflate overloads end in bind, which looks the tab layout up by ID;
 * bind can also be called directly on a view that was inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYFrameLayout;

public final class BookDetailItemTabBarBinding implements ViewBinding {
  @NonNull
  public final ZYFrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public BookDetailItemTabBarBinding(@NonNull ZYFrameLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ZYFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the new root rather than the parent, and bind needs
    // the root. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTabBarBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ZYFrameLayout.
      return new BookDetailItemTabBarBinding((ZYFrameLayout) rootView, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
