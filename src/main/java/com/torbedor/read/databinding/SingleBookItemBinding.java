/*
 * Gives typed access to the views of the single_book_item resource, whose root is a LinearLayout.
 * Inflation leads into bind, which requires three children: a TextView, a CardView and an
 * ImageView. It then wraps them with the root, or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SingleBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView searchResultBookItemViewIcon;

  public SingleBookItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull CardView cvCover, @NonNull ImageView searchResultBookItemViewIcon) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.cvCover = cvCover;
    this.searchResultBookItemViewIcon = searchResultBookItemViewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflation builds the root with no container layout params and adds it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so the inflated root is always the object returned
    // here; when attachToParent is true, addView below attaches it, and that call needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.single_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBookItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // With three lookups, a layout that lacks both cv_cover and the icon reports only "cvCover",
    // since the check for cvCover runs first.
    missingId: {
      missingId = "bookName";
      TextView bookName = (TextView) rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "cvCover";
      CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "searchResultBookItemViewIcon";
      // A view found at this ID that is not an ImageView causes ClassCastException here, not the
      // missing-view exception.
      ImageView searchResultBookItemViewIcon =
          (ImageView) rootView.findViewById(R.id.search_result_book_item_view__icon);
      if (searchResultBookItemViewIcon == null) {
        break missingId;
      }

      // The root cast also requires a LinearLayout; a tree with a different root type fails here
      // after all the lookups have passed.
      return new SingleBookItemBinding((LinearLayout) rootView, bookName, cvCover,
          searchResultBookItemViewIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
