/*
 * Holds a folder-only layout: a BookShelfFrameLayout root with two RelativeLayouts, a
 * ViewGridMoveToFolder grid and a new-category TextView. Both inflate overloads pass the inflated
 * root to bind. bind resolves the four children in a fixed order and throws a NullPointerException
 * naming the first one missing.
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

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.read.R;

public final class BookshelfFolderOnlyBinding implements ViewBinding {
  @NonNull public final BookShelfFrameLayout root;

  @NonNull public final RelativeLayout onlyLayout;

  /**
   * Its ID is floder_only_grid_view, and a failed lookup reports "floderOnlyGridView" with that
   * same spelling.
   */
  @NonNull public final ViewGridMoveToFolder gridView;

  @NonNull public final RelativeLayout topBar;

  @NonNull public final TextView newCategory;

  public BookshelfFolderOnlyBinding(@NonNull BookShelfFrameLayout root,
      @NonNull RelativeLayout onlyLayout, @NonNull ViewGridMoveToFolder gridView,
      @NonNull RelativeLayout topBar, @NonNull TextView newCategory) {
    this.root = root;
    this.onlyLayout = onlyLayout;
    this.gridView = gridView;
    this.topBar = topBar;
    this.newCategory = newCategory;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; parent, when given, lends layout parameters
    // only.
    View root = inflater.inflate(R.layout.bookshelf_folder_only, parent, false);
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bookshelf_folder_only_ll;
      missingId = "bookshelfFolderOnlyLl";
      // This lookup runs first, so a layout missing every child reports "bookshelfFolderOnlyLl".
      RelativeLayout onlyLayout = rootView.findViewById(id);
      if (onlyLayout == null) {
        break missingId;
      }

      id = R.id.floder_only_grid_view;
      missingId = "floderOnlyGridView";
      ViewGridMoveToFolder gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.folder_only_top_bar;
      missingId = "folderOnlyTopBar";
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.new_category;
      missingId = "newCategory";
      TextView newCategory = rootView.findViewById(id);
      if (newCategory == null) {
        break missingId;
      }

      // The cast requires the root to be a BookShelfFrameLayout.
      return new BookshelfFolderOnlyBinding((BookShelfFrameLayout) rootView, onlyLayout, gridView,
          topBar, newCategory);
    }
    // Example: if the layout, grid and top bar are found but new_category is not, the message ends
    // with "newCategory".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
