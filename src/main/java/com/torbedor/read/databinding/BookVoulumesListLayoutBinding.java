/*
 * Wraps a view tree built from book_voulumes_list_layout in one object with typed references to
 * its ZYShadowLinearLayout root, a RecyclerView, a ZYTitleBar and a ViewStub. Both inflate
 * overloads build the tree from the resource and pass its root to bind. bind can also take a tree
 * inflated elsewhere. It looks up each child by id in a fixed order and either returns a new
 * binding or throws on the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookVoulumesListLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView bookVolumesListRecyclerview;

  @NonNull
  public final ZYTitleBar bookVolumesListTitlebar;

  /**
   * Refers to the stub object. Inflating the stub later does not change this final field, which
   * keeps pointing at the stub rather than at the view it becomes.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public BookVoulumesListLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView bookVolumesListRecyclerview,
      @NonNull ZYTitleBar bookVolumesListTitlebar, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.bookVolumesListRecyclerview = bookVolumesListRecyclerview;
    this.bookVolumesListTitlebar = bookVolumesListTitlebar;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, though a non-null parent still shapes the root's
   * layout params. The root is added to parent only when attachToParent is true, and true with a
   * null parent throws from addView.
   */
  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_voulumes_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_volumes_list_recyclerview;
      RecyclerView bookVolumesListRecyclerview = rootView.findViewById(id);
      if (bookVolumesListRecyclerview == null) {
        missingId = "bookVolumesListRecyclerview";
        break missingId;
      }

      id = R.id.book_volumes_list_titlebar;
      ZYTitleBar bookVolumesListTitlebar = rootView.findViewById(id);
      if (bookVolumesListTitlebar == null) {
        missingId = "bookVolumesListTitlebar";
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ZYShadowLinearLayout throws
      // ClassCastException here even when all three children were found.
      return new BookVoulumesListLayoutBinding((ZYShadowLinearLayout) rootView,
          bookVolumesListRecyclerview, bookVolumesListTitlebar, storeLoadingError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
