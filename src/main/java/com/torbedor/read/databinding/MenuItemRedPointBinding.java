/*
 * Wraps the menu_item_red_point layout in an object holding its themed linear root, its image and
 * its text view. Both inflate overloads build the tree and end in bind, which finds each child by
 * id and either returns a fully populated binding or throws. A binding therefore never holds a
 * null field. bind can also be called directly on a root that was inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class MenuItemRedPointBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public MenuItemRedPointBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ImageView_TH menuItemImage, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only borrows parent for layout params and
    // returns the layout's own root, which bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.menu_item_red_point, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRedPointBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "menuItemImage";
      ImageView_TH menuItemImage = rootView.findViewById(R.id.menu_item_image);
      if (menuItemImage == null) {
        break missingId;
      }

      missingId = "menuItemText";
      TextView menuItemText = rootView.findViewById(R.id.menu_item_text);
      if (menuItemText == null) {
        break missingId;
      }

      return new MenuItemRedPointBinding((ThemeLinearLayout) rootView, menuItemImage, menuItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
