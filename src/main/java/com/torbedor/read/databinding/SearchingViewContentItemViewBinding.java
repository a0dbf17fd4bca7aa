/*
 * Gives typed access to the searching_view__content_item_view layout: a title text and a delete
 * icon under a RelativeLayout root. inflate builds the tree and delegates to bind. bind finds both
 * children by their double-underscore ids and builds the object only when both are present,
 * otherwise it throws a NullPointerException naming the missing one.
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

public final class SearchingViewContentItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView searchingViewContentItemViewDelete;

  @NonNull
  public final TextView searchingViewContentItemViewTitle;

  /**
   * Stores the two children and the root as given; no lookups or null checks happen here.
   */
  public SearchingViewContentItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchingViewContentItemViewDelete,
      @NonNull TextView searchingViewContentItemViewTitle) {
    this.rootView = rootView;
    this.searchingViewContentItemViewDelete = searchingViewContentItemViewDelete;
    this.searchingViewContentItemViewTitle = searchingViewContentItemViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name contains a double underscore; the parent is passed only for layout params,
    // and attaching is handled below.
    View root = inflater.inflate(R.layout.searching_view__content_item_view, parent, false);
    // Setting the flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchingViewContentItemViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The delete icon is checked first, so if both children are missing, the message names only
    // the delete icon.
    missingId: {
      missingId = "searchingViewContentItemViewDelete";
      ImageView searchingViewContentItemViewDelete =
          rootView.findViewById(R.id.searching_view__content_item_view__delete);
      if (searchingViewContentItemViewDelete == null) {
        break missingId;
      }

      missingId = "searchingViewContentItemViewTitle";
      TextView searchingViewContentItemViewTitle =
          rootView.findViewById(R.id.searching_view__content_item_view__title);
      if (searchingViewContentItemViewTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after both lookups succeed, so a
      // wrong root type gives a ClassCastException rather than the missing-view message.
      return new SearchingViewContentItemViewBinding((RelativeLayout) rootView,
          searchingViewContentItemViewDelete, searchingViewContentItemViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
