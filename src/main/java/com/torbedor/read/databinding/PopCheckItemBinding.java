/*
 * Binds the pop_check_item layout, whose only required child is the item_name text view and whose
 * root must be a LinearLayout. Callers use inflate or bind, and bind throws naming itemName when
 * that view cannot be found.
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

public final class PopCheckItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView itemName;

  public PopCheckItemBinding(@NonNull LinearLayout root, @NonNull TextView itemName) {
    this.root = root;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, so layout params come
    // from parent in both cases.
    View root = inflater.inflate(R.layout.pop_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      missingId = "itemName";
      // findViewById checks rootView itself and all its descendants. A view with this id that is
      // not a TextView fails the cast with ClassCastException.
      TextView itemName = (TextView) rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      return new PopCheckItemBinding((LinearLayout) rootView, itemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
