/*
 * Binds the book_store_item_grid_entrance layout, whose only required child is the Flow helper
 * flow_group under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which throws naming "flowGroup" if that id is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout virtual helper: it positions the views whose ids it references
   * rather than holding them as its own children.
   */
  @NonNull
  public final Flow flowGroup;

  public BookStoreItemGridEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_item_grid_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      // Reached only when flow_group was found; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new BookStoreItemGridEntranceBinding((ConstraintLayout) rootView, flowGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
