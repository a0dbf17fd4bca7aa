/*
 * Binds the booklist_detail_books_more layout, a LinearLayout root with a ListView and a
 * ZYTitleBar. It uses the same two IDs as BooklistCommentDetailBinding but a different root type.
 * bind resolves the two children in order, and inflate creates the tree and hands it to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailBooksMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Keeps the two children and the root. Nothing checks them for null, so the checks in bind are
   * the only guarantee.
   */
  public BooklistDetailBooksMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistLv, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent from the one-argument inflate means the root's layout_ attributes are not
    // applied until it joins a container.
    View root = inflater.inflate(R.layout.booklist_detail_books_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // Because booklist_lv is checked first, a tree lacking both views reports "booklistLv".
      id = R.id.booklist_lv;
      ListView booklistLv = rootView.findViewById(id);
      if (booklistLv == null) {
        missingId = "booklistLv";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // Reached only when both views were found. The cast throws if the root is not a
      // LinearLayout, for example if the booklist_comment_detail tree with its FrameLayout root is
      // passed here.
      return new BooklistDetailBooksMoreBinding((LinearLayout) rootView, booklistLv, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
