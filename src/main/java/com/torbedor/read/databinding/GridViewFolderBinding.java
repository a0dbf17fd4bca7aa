/*
 * Wraps a layout whose root is itself a ViewGridFolder and has no child views to look up. inflate
 * creates the view, and bind only checks it for null and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.read.R;

public final class GridViewFolderBinding implements ViewBinding {
  @NonNull
  public final ViewGridFolder rootView;

  public GridViewFolderBinding(@NonNull ViewGridFolder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGridFolder getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_view_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewFolderBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of per-child lookups; a root that is not a
    // ViewGridFolder fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridViewFolderBinding((ViewGridFolder) rootView);
  }
}
