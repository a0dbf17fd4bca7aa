/*
 * Collects the local_book_search_bottom views into typed final fields. inflate creates the tree
 * and delegates to bind, and bind also accepts a tree the caller already has. The three children
 * are looked up by id in a fixed order, and the first one absent aborts with a
 * NullPointerException naming its field. getRoot returns the same view that bind received.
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

import com.torbedor.read.R;

public final class LocalBookSearchBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView localBookAdd;

  @NonNull
  public final TextView localBookCheckAll;

  @NonNull
  public final LinearLayout searchEditBottomContent;

  public LocalBookSearchBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView localBookAdd, @NonNull TextView localBookCheckAll,
      @NonNull LinearLayout searchEditBottomContent) {
    this.rootView = rootView;
    this.localBookAdd = localBookAdd;
    this.localBookCheckAll = localBookCheckAll;
    this.searchEditBottomContent = searchEditBottomContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, only by the addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.local_book_search_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalBookSearchBottomBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The label turns every failed search into a jump to the throw. Since missingId is updated
    // before each search, a missing search_edit_bottom_content is reported as
    // searchEditBottomContent after both text views were found.
    missingId: {
      id = R.id.local_book_add;
      missingId = "localBookAdd";
      TextView localBookAdd = rootView.findViewById(id);
      if (localBookAdd == null) {
        break missingId;
      }

      id = R.id.local_book_check_all;
      missingId = "localBookCheckAll";
      TextView localBookCheckAll = rootView.findViewById(id);
      if (localBookCheckAll == null) {
        break missingId;
      }

      id = R.id.search_edit_bottom_content;
      missingId = "searchEditBottomContent";
      LinearLayout searchEditBottomContent = rootView.findViewById(id);
      if (searchEditBottomContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new LocalBookSearchBottomBinding((LinearLayout) rootView, localBookAdd,
          localBookCheckAll, searchEditBottomContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
