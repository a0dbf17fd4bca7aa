/*
 * Binds the fragment_all_category layout: a ConstraintLayout root containing a NoDataView, a
 * RecyclerView and a ZYTitleBar. The inflate overloads produce the view tree, attach it only when
 * requested, and delegate to bind. bind finds the three children in declaration order. The first
 * one that is absent ends the search, and its name goes into a NullPointerException message.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentAllCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final ZYTitleBar zyTitle;

  public FragmentAllCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView rvContainer,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.rvContainer = rvContainer;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment. That combination is
    // valid because addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which is then both
    // optionally attached and bound.
    View root = inflater.inflate(R.layout.fragment_all_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The lookups search the whole subtree under the root, so children nested inside
      // intermediate containers are still found.
      missingId = "noDataView";
      NoDataView noDataView = (NoDataView) rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "rvContainer";
      // Reached only after noDataView was found. If rv_container is absent, the message ends in
      // rvContainer, even when zy_title is missing too.
      RecyclerView rvContainer = (RecyclerView) rootView.findViewById(
          R.id.rv_container);
      if (rvContainer == null) {
        break missingId;
      }

      missingId = "zyTitle";
      ZYTitleBar zyTitle = (ZYTitleBar) rootView.findViewById(
          R.id.zy_title);
      if (zyTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentAllCategoryBinding((ConstraintLayout) rootView, noDataView, rvContainer,
          zyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
