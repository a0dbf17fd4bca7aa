/*
 * Gives typed access to the search_top_layout_md layout: a search field, a delete icon and a back
 * icon under a LinearLayout root. inflate builds the tree and passes it to bind, which finds the
 * three views by id in a fixed order. If one is absent, bind throws a NullPointerException naming
 * the first missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchTopLayoutMdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView searchBack;

  /**
   * Stores the references unchecked; only bind verifies that each view exists.
   */
  public SearchTopLayoutMdBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull ImageView searchBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.searchBack = searchBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; adding the view to it happens below, and
    // only when asked.
    View root = inflater.inflate(R.layout.search_top_layout_md, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopLayoutMdBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is updated before each lookup, so a break reports the first absent view and skips
    // the rest.
    missingId: {
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ivDelete";
      // This id is camelCase while its neighbours use underscores; the lookup relies on the layout
      // using exactly ivDelete.
      ImageView ivDelete = rootView.findViewById(R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "searchBack";
      ImageView searchBack = rootView.findViewById(R.id.search_back);
      if (searchBack == null) {
        break missingId;
      }

      // Reached only when all three views are found; the given root must be a LinearLayout for the
      // cast to succeed.
      return new SearchTopLayoutMdBinding((LinearLayout) rootView, etSearch, ivDelete, searchBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
