/*
 * Binds the recommend-book fragment layout, rooted in a ConstraintLayout, to a holder with a text
 * view, a progress bar, a RecyclerView, a title bar and a nested binding for an included error
 * layout. Both inflate overloads delegate to bind, which looks up the five children in a fixed
 * order and stops at the first one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SpecialRecommendBookFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Holds a binding object rather than a view; it is built from the sub-layout found under
   * store_loading_error.
   */
  @NonNull
  public final StoreOnlineErrorBinding storeLoadingError;

  @NonNull
  public final ZYTitleBar zyTitle;

  public SpecialRecommendBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull MaterialProgressBar loadingProgress,
      @NonNull RecyclerView rvContainer, @NonNull StoreOnlineErrorBinding storeLoadingError,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingProgress = loadingProgress;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens through addView only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.special_recommend_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    // Lookups run in field order, and the first null breaks out; if both loading_progress and
    // zy_title are absent, the message names loadingProgress.
    missingId: {
      id = R.id.empty_view;
      missingId = "emptyView";
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_container;
      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      missingId = "storeLoadingError";
      // Fetched as a plain View and only checked for null here; its children are bound by
      // StoreOnlineErrorBinding.bind below.
      View storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        break missingId;
      }
      // The nested binding is created before zy_title is checked, so it is built even when the
      // title bar lookup then fails and the whole call throws.
      StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

      id = R.id.zy_title;
      missingId = "zyTitle";
      ZYTitleBar zyTitle = rootView.findViewById(id);
      if (zyTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout.
      return new SpecialRecommendBookFragmentBinding((ConstraintLayout) rootView, emptyView,
          loadingProgress, rvContainer, binding_storeLoadingError, zyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
