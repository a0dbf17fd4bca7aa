/*
 * Inflates or wraps the item_shelf_filter_common layout and exposes its RelativeLayout root and
 * its one text view as final fields. Both inflate overloads end in bind, which looks the child up
 * under the root and only then builds the binding, so a binding made this way never holds a null
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemShelfFilterCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvFilterItem;

  public ItemShelfFilterCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFilterItem) {
    this.rootView = rootView;
    this.tvFilterItem = tvFilterItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while attachToRoot stays false so the call
    // returns the inflated root rather than the parent; attaching is done by hand below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shelf_filter_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfFilterCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String name;
    missingId: {
      id = R.id.tv_filter_item;
      name = "tvFilterItem";
      TextView tvFilterItem = rootView.findViewById(id);
      if (tvFilterItem == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout, the layout's root type.
      return new ItemShelfFilterCommonBinding((RelativeLayout) rootView, tvFilterItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
