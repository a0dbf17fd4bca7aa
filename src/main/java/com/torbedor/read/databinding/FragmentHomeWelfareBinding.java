/*
 * Wraps the views of the fragment_home_welfare layout in one object, with a final, typed field for
 * the root and for each child view. Callers either use an inflate overload, which builds the view
 * tree and hands its root to bind, or call bind on a tree they already hold. bind looks up each
 * required child by ID in a fixed order. It then either builds the binding or throws, naming the
 * first child it could not find. The binding only keeps references and changes no view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentHomeWelfareBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object passed to bind, cast to ConstraintLayout
   * only after every child lookup has passed, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Holds the ViewStub itself. Once inflated, a stub removes itself from its parent and is
   * replaced by its content, so this field keeps pointing at the detached stub, and inflating it a
   * second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ZYTitleBar zyTitle;

  public FragmentHomeWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
      @NonNull ViewStub storeLoadingError, @NonNull AppCompatTextView tvSearch,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.homePullLoading = homePullLoading;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.tvSearch = tvSearch;
    this.zyTitle = zyTitle;
  }

  /**
   * Returns the root with its ConstraintLayout type, narrowing the View return declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built detached, and root layout attributes
   * that need a parent's LayoutParams are not applied.
   */
  @NonNull
  public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent,
    // which bind needs; passing parent still lets it build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_welfare, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given view and its whole subtree, and findViewById returns the first match for
   * each ID. A view found under the right ID but of another class fails its cast with
   * ClassCastException instead of the exception below.
   */
  @NonNull
  public static FragmentHomeWelfareBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the error can report the missing one.
    String missingId;
    missingId: {
      missingId = "homePullLoading";
      // ID constants here come from the storyroom R class, others from com.torbedor.read.R; the
      // layout's views must carry these exact IDs or bind fails.
      SlowSwipeRefresh homePullLoading = (SlowSwipeRefresh) rootView.findViewById(R.id.home_pull_loading);
      if (homePullLoading == null) {
        break missingId;
      }

      missingId = "rvContainer";
      RecyclerView rvContainer = (RecyclerView) rootView.findViewById(R.id.rv_container);
      if (rvContainer == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "tvSearch";
      AppCompatTextView tvSearch = (AppCompatTextView) rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      missingId = "zyTitle";
      ZYTitleBar zyTitle = (ZYTitleBar) rootView.findViewById(R.id.zy_title);
      if (zyTitle == null) {
        break missingId;
      }

      return new FragmentHomeWelfareBinding((ConstraintLayout) rootView, homePullLoading,
          rvContainer, storeLoadingError, tvSearch, zyTitle);
    }
    // Reached only by a break. With several views missing, only the first in lookup order is
    // named: a tree lacking both rv_container and tv_search reports Missing required view with ID:
    // rvContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
