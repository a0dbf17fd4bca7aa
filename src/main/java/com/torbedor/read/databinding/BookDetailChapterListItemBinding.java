/*
 * Binds the chapter list item layout: a FrameLayout root holding a free label, a name label and a
 * divider kept as a plain View. bind checks tv_free, tv_name and v_divider in that order and
 * returns all three, or throws naming the first that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailChapterListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDivider;

  public BookDetailChapterListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFree,
      @NonNull TextView tvName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is always the item view itself;
    // attaching is left to the optional addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_chapter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterListItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // If both text views are absent, the block breaks at this first check and the message names
      // only "tvFree".
      missingId = "tvFree";
      TextView tvFree = (TextView) rootView.findViewById(R.id.tv_free);
      if (tvFree == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "vDivider";
      // The divider needs no cast because it is kept only as a View, so any view type carrying
      // this id satisfies the lookup.
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      return new BookDetailChapterListItemBinding((FrameLayout) rootView, tvFree, tvName, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
