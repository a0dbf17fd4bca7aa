/*
 * Binds one menu entry inflated from R.layout.menu_item: a ThemeLinearLayout root holding an
 * ImageView_TH and a TextView. inflate passes the tree to bind, which looks up the image and then
 * the text, throwing a NullPointerException that names the first one absent.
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

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH image;

  @NonNull
  public final TextView text;

  public MenuItemBinding(@NonNull ThemeLinearLayout rootView, @NonNull ImageView_TH image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // The image is looked up first, so when both views are absent the message names menuItemImage.
    missingId: {
      missingId = "menuItemImage";
      ImageView_TH image = rootView.findViewById(R.id.menu_item_image);
      if (image == null) {
        break missingId;
      }

      missingId = "menuItemText";
      TextView text = rootView.findViewById(R.id.menu_item_text);
      if (text == null) {
        break missingId;
      }

      // The root must be a ThemeLinearLayout or the cast throws ClassCastException.
      return new MenuItemBinding((ThemeLinearLayout) rootView, image, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
