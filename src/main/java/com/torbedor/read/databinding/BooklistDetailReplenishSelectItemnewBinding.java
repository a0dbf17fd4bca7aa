/*
 * Binds the booklist_detail_replenish_select_itemnew layout, exposing a RelativeLayout root, a
 * book-name TextView and two ImageViews for cover and delete. Each inflate overload inflates the
 * layout and delegates to bind. bind collects the three children in order and builds the instance
 * only when none is missing. Otherwise it throws a NullPointerException naming the first absent
 * id.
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

import com.torbedor.read.R;

public final class BooklistDetailReplenishSelectItemnewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView deleteIv;

  public BooklistDetailReplenishSelectItemnewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookNameTv, @NonNull ImageView coverIv, @NonNull ImageView deleteIv) {
    this.rootView = rootView;
    this.bookNameTv = bookNameTv;
    this.coverIv = coverIv;
    this.deleteIv = deleteIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the caller
    // supplies layout params if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true with a null parent throws there
    // instead of inside the inflater.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_select_itemnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookups search the whole subtree under rootView, so these ids may sit at any depth below
      // the root.
      id = R.id.book_name_tv;
      TextView bookNameTv = rootView.findViewById(id);
      if (bookNameTv == null) {
        missingId = "bookNameTv";
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        missingId = "coverIv";
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        missingId = "deleteIv";
        break missingId;
      }

      // coverIv and deleteIv share the ImageView type, so only the argument order here keeps them
      // apart.
      return new BooklistDetailReplenishSelectItemnewBinding((RelativeLayout) rootView, bookNameTv,
          coverIv, deleteIv);
    }
    // Reached only after a break, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
