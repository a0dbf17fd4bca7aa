/*
 * Binds the guid_bookshelf layout: a LinearLayout root containing one LinearLayout child found by
 * the ID linGuidBookShelf. inflate builds the tree, and bind checks that the child exists before
 * building the binding, throwing a NullPointerException with the ID's name if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuidBookshelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guidBookShelf;

  public GuidBookshelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guidBookShelf) {
    this.rootView = rootView;
    this.guidBookShelf = guidBookShelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guid_bookshelf, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidBookshelfBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The reported name follows the ID, linGuidBookShelf, not the field name guidBookShelf, so
      // the error message matches the layout resource.
      missingId = "linGuidBookShelf";
      LinearLayout linGuidBookShelf = (LinearLayout) rootView.findViewById(R.id.linGuidBookShelf);
      if (linGuidBookShelf == null) {
        break missingId;
      }

      // Both the root and the child must be LinearLayouts; any other type fails a cast with
      // ClassCastException.
      return new GuidBookshelfBinding((LinearLayout) rootView, linGuidBookShelf);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
