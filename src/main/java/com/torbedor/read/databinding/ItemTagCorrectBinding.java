/*
 * Wraps the item_tag_correct layout, whose root is itself a Chip with no children looked up, so
 * the binding holds only that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class ItemTagCorrectBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ItemTagCorrectBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCorrectBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is what turns a null root into an exception
    // naming "rootView" instead of a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be a Chip or a subclass of it.
    return new ItemTagCorrectBinding((Chip) rootView);
  }
}
