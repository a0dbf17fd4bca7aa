/*
 * Wraps the menu item layout, whose root is a TextView, and exposes it both as the root and as
 * menuItem. inflate produces the view, and bind resolves menuItem and builds the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView menuItem;

  public CommonMenuItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView menuItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A TextView has no children, so findViewById on it can only return the view itself. The lookup
   * therefore succeeds only when the root carries the id tv_menu_item, and then menuItem and
   * rootView are the same object. Otherwise the exception message names "tvMenuItem".
   */
  @NonNull
  public static CommonMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    missingId: {
      missingId = "tvMenuItem";
      TextView menuItem = rootView.findViewById(R.id.tv_menu_item);
      if (menuItem == null) {
        break missingId;
      }

      return new CommonMenuItemLayoutBinding((TextView) rootView, menuItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
