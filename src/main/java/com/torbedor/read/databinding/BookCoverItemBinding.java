/*
 * Wraps the book cover item layout: a LinearLayout root holding a SelectedView and a name
 * TextView. inflate builds the view tree and hands it to bind, which looks up both children in
 * order and returns them as final fields, or throws naming the first one it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView coverItemImage;

  @NonNull
  public final TextView coverName;

  public BookCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView coverItemImage, @NonNull TextView coverName) {
    this.rootView = rootView;
    this.coverItemImage = coverItemImage;
    this.coverName = coverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set to a child's name just before that child is looked up, so breaking out of
    // this labeled block leaves the name of the failed lookup for the exception below; for
    // example, if Cover_item_image is found but Cover_name is not, the message ends in
    // "CoverName".
    missingId: {
      missingId = "CoverItemImage";
      SelectedView coverItemImage = (SelectedView) rootView.findViewById(R.id.Cover_item_image);
      if (coverItemImage == null) {
        break missingId;
      }

      missingId = "CoverName";
      TextView coverName = (TextView) rootView.findViewById(R.id.Cover_name);
      if (coverName == null) {
        break missingId;
      }

      return new BookCoverItemBinding((LinearLayout) rootView, coverItemImage, coverName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
