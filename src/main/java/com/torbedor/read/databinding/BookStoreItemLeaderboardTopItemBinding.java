/*
 * Binds a layout whose root is a single MaterialTextView. bind makes one lookup for tv_name and
 * throws a NullPointerException naming "tvName" if it is absent. Otherwise it wraps the root
 * together with the found view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardTopItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView nameText;

  public BookStoreItemLeaderboardTopItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent happens only through addView below, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_name;
    // View.findViewById checks the view's own id first, and a TextView has no children. When this
    // is bound to the layout's MaterialTextView root, the lookup can only succeed if the root
    // itself carries tv_name, which makes nameText and rootView the same object.
    MaterialTextView nameText = rootView.findViewById(id);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
    }

    // The root is cast after the lookup, so a root that is not a MaterialTextView fails here with
    // ClassCastException.
    return new BookStoreItemLeaderboardTopItemBinding((MaterialTextView) rootView, nameText);
  }
}
