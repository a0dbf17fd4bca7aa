/*
 * Binds the bookshelf_menu_item layout into one object with a final field per view: a
 * ThemeLinearLayout root holding an ImageView_TH and a TextView. inflate creates the tree and
 * passes it to bind, which looks each child up by ID and builds the binding only when both are
 * found.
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

public final class BookshelfMenuItemBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public BookshelfMenuItemBinding(@NonNull ThemeLinearLayout rootView,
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
  public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfMenuItemBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // Each failed lookup records a name and breaks out of this block to the throw below. Success
    // returns from inside the block, so the throw runs only for a missing view.
    missingId: {
      ImageView_TH menuItemImage = (ImageView_TH) rootView.findViewById(R.id.menu_item_image);
      if (menuItemImage == null) {
        missingId = "menuItemImage";
        break missingId;
      }

      TextView menuItemText = (TextView) rootView.findViewById(R.id.menu_item_text);
      if (menuItemText == null) {
        missingId = "menuItemText";
        break missingId;
      }

      return new BookshelfMenuItemBinding((ThemeLinearLayout) rootView, menuItemImage, menuItemText);
    }
    // If menu_item_image is present and menu_item_text is not, the message ends in menuItemText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
