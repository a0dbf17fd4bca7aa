/*
 * Binds the pop_check_item1 layout and exposes its name text and split view as final fields.
 * inflate builds the layout and hands the root to bind, which looks up both children by id and
 * throws if either one is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopCheckItem1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View itemSplit;

  public PopCheckItem1Binding(@NonNull LinearLayout root, @NonNull TextView itemName,
      @NonNull View itemSplit) {
    this.root = root;
    this.itemName = itemName;
    this.itemSplit = itemSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params. It is added afterwards
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_check_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItem1Binding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      missingId = "itemName";
      TextView itemName = (TextView) rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      missingId = "itemSplit";
      // The view is held as a plain View with no cast, so any widget type under item_split is
      // accepted.
      View itemSplit = rootView.findViewById(R.id.item_split);
      if (itemSplit == null) {
        break missingId;
      }

      return new PopCheckItem1Binding((LinearLayout) rootView, itemName, itemSplit);
    }
    // Only a break reaches this line. For example, a layout that lacks item_split gives the
    // message "Missing required view with ID: itemSplit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
