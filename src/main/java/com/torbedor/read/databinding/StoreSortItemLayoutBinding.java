/*
 * Binds one row of the store_sort_item_layout resource: a RelativeLayout root holding an
 * ImageView, a ZYSwitch and a TextView. inflate creates the row and hands its root to bind. bind
 * finds the three children by ID and throws on the first absent one. The binding then only exposes
 * those references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class StoreSortItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ZYSwitch storeSwitch;

  @NonNull
  public final TextView text;

  /**
   * Assigns the references unchanged and without null checks; bind is the path that verifies them.
   */
  public StoreSortItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView handle,
      @NonNull ZYSwitch storeSwitch, @NonNull TextView text) {
    this.rootView = rootView;
    this.handle = handle;
    this.storeSwitch = storeSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added afterwards, so bind gets the row's RelativeLayout
    // rather than parent, while parent still supplies the row's layout params.
    View root = inflater.inflate(R.layout.store_sort_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSortItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups run in the order handle, storeSwitch, text. A null at any step breaks to the throw
    // with missingId naming that field. For example, a row lacking store_switch fails with
    // "Missing required view with ID: storeSwitch", and text is never searched.
    missingId: {
      missingId = "handle";
      ImageView handle = rootView.findViewById(R.id.handle);
      if (handle == null) {
        break missingId;
      }

      missingId = "storeSwitch";
      ZYSwitch storeSwitch = rootView.findViewById(R.id.store_switch);
      if (storeSwitch == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new StoreSortItemLayoutBinding((RelativeLayout) rootView, handle, storeSwitch, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
