/*
 * Wraps the popup menu layout, a FrameLayout root that contains one ListView. inflate builds the
 * view tree and bind finds the list. Both fields are final, so they are set once during
 * construction and never change.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView menuList;

  public CommonPopMenuLayoutBinding(@NonNull FrameLayout rootView, @NonNull ListView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, with the parent used only for layout params. Passing true
   * for attachToParent then adds the root with addView, so parent must not be null in that case.
   */
  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup searches the FrameLayout and all of its descendants for common_menu_list. If
   * that id is absent, the exception names "commonMenuList". A root that is not a FrameLayout
   * fails at the cast instead.
   */
  @NonNull
  public static CommonPopMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "commonMenuList";
      ListView menuList = rootView.findViewById(R.id.common_menu_list);
      if (menuList == null) {
        break missingId;
      }

      return new CommonPopMenuLayoutBinding((FrameLayout) rootView, menuList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
