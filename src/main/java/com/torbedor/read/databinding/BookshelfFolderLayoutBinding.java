/*
 * Binds a folder layout whose root is a BookShelfFrameLayout holding eight children reached by ID:
 * another BookShelfFrameLayout, two LinearLayouts, an EditText, a FolderViewPager, an ImageView
 * and two TextViews. Both inflate overloads pass the inflated root to bind. bind resolves the
 * children in this order: folder, folder layout, name edit field, pager, name icon, name layout,
 * name text, select-all text. The first absent child ends the lookup with a NullPointerException
 * naming its ID in camel case.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.FolderViewPager;
import com.torbedor.read.R;

public final class BookshelfFolderLayoutBinding implements ViewBinding {
  @NonNull public final BookShelfFrameLayout root;

  /**
   * Found by R.id.bookshelf_folder under the root; findViewById also tests the view it is called
   * on, so if the root itself carries that ID, this field and root are the same object.
   */
  @NonNull public final BookShelfFrameLayout folder;

  @NonNull public final LinearLayout folderLayout;

  @NonNull public final EditText folderNameEdit;

  @NonNull public final FolderViewPager folderPager;

  @NonNull public final ImageView folderNameIcon;

  @NonNull public final LinearLayout folderNameLayout;

  @NonNull public final TextView folderNameText;

  @NonNull public final TextView selectAllText;

  public BookshelfFolderLayoutBinding(@NonNull BookShelfFrameLayout root,
      @NonNull BookShelfFrameLayout folder, @NonNull LinearLayout folderLayout,
      @NonNull EditText folderNameEdit, @NonNull FolderViewPager folderPager,
      @NonNull ImageView folderNameIcon, @NonNull LinearLayout folderNameLayout,
      @NonNull TextView folderNameText, @NonNull TextView selectAllText) {
    this.root = root;
    this.folder = folder;
    this.folderLayout = folderLayout;
    this.folderNameEdit = folderNameEdit;
    this.folderPager = folderPager;
    this.folderNameIcon = folderNameIcon;
    this.folderNameLayout = folderNameLayout;
    this.folderNameText = folderNameText;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching to parent is done only by the
    // addView below.
    View root = inflater.inflate(R.layout.bookshelf_folder_layout, parent, false);
    // true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bookshelf_folder;
      missingId = "bookshelfFolder";
      // This is the first lookup, so a layout lacking every child reports "bookshelfFolder".
      BookShelfFrameLayout folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = R.id.bookshelf_folder_ll;
      missingId = "bookshelfFolderLl";
      LinearLayout folderLayout = rootView.findViewById(id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.etv_folder_name;
      missingId = "etvFolderName";
      EditText folderNameEdit = rootView.findViewById(id);
      if (folderNameEdit == null) {
        break missingId;
      }

      id = R.id.folder_view_pager;
      missingId = "folderViewPager";
      // Assigning to FolderViewPager means a view of another class under this ID throws
      // ClassCastException instead of the missing-view error.
      FolderViewPager folderPager = rootView.findViewById(id);
      if (folderPager == null) {
        break missingId;
      }

      id = R.id.iv_folder_name;
      missingId = "ivFolderName";
      ImageView folderNameIcon = rootView.findViewById(id);
      if (folderNameIcon == null) {
        break missingId;
      }

      id = R.id.ll_folder_name;
      missingId = "llFolderName";
      LinearLayout folderNameLayout = rootView.findViewById(id);
      if (folderNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      missingId = "tvFolderName";
      TextView folderNameText = rootView.findViewById(id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.tv_folder_select_all;
      missingId = "tvFolderSelectAll";
      TextView selectAllText = rootView.findViewById(id);
      if (selectAllText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a BookShelfFrameLayout for
      // the cast.
      return new BookshelfFolderLayoutBinding((BookShelfFrameLayout) rootView, folder, folderLayout,
          folderNameEdit, folderPager, folderNameIcon, folderNameLayout, folderNameText,
          selectAllText);
    }
    // Example: if the first six lookups succeed and tv_folder_name is absent, the message ends
    // with "tvFolderName" and the select-all lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
