/*
 * Binds the booklist_channel_tag_item layout, keeping its LinearLayout root, a LimitGridView and a
 * TextView as final fields. inflate builds the tree from the resource and passes it to bind. bind
 * finds both children by id and either builds the binding or throws a NullPointerException naming
 * the first absent field.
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

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class BooklistChannelTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitGridView booklistTagsLimit;

  @NonNull
  public final TextView booklistTagsName;

  public BooklistChannelTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView booklistTagsLimit, @NonNull TextView booklistTagsName) {
    this.rootView = rootView;
    this.booklistTagsLimit = booklistTagsLimit;
    this.booklistTagsName = booklistTagsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true. That case
   * needs a non-null parent or addView throws.
   */
  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelTagItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // Looked up before booklist_tags_name, so a tree missing both reports booklistTagsLimit.
      id = R.id.booklist_tags_limit;
      LimitGridView booklistTagsLimit = rootView.findViewById(id);
      if (booklistTagsLimit == null) {
        missingId = "booklistTagsLimit";
        break missingId;
      }

      id = R.id.booklist_tags_name;
      TextView booklistTagsName = rootView.findViewById(id);
      if (booklistTagsName == null) {
        missingId = "booklistTagsName";
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new BooklistChannelTagItemBinding((LinearLayout) rootView, booklistTagsLimit,
          booklistTagsName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
