/*
 * Holds typed references to the local_book_search_top layout: a count text, two image views, a
 * nested RelativeLayout and the root. Callers get an instance from inflate, which inflates the
 * layout and then calls bind, or from bind on an existing tree. bind checks four required ids in
 * order and throws with the field name of the first one it does not find. The references are
 * final, so a new tree needs a new binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LocalBookSearchTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView localBookAddNum;

  @NonNull
  public final ImageView localBookDelete;

  @NonNull
  public final ImageView localBookUnselect;

  @NonNull
  public final RelativeLayout searchEditTopContent;

  public LocalBookSearchTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView localBookAddNum, @NonNull ImageView localBookDelete,
      @NonNull ImageView localBookUnselect, @NonNull RelativeLayout searchEditTopContent) {
    this.rootView = rootView;
    this.localBookAddNum = localBookAddNum;
    this.localBookDelete = localBookDelete;
    this.localBookUnselect = localBookUnselect;
    this.searchEditTopContent = searchEditTopContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is free to be added anywhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only, and the explicit add below runs when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.local_book_search_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalBookSearchTopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each block sets id and missingId, then searches, then breaks on null. For example, a tree
    // with local_book_add_num and local_book_delete but no local_book_unselect reports
    // localBookUnselect, and search_edit_top_content is never looked up.
    missingId: {
      id = R.id.local_book_add_num;
      missingId = "localBookAddNum";
      AppCompatTextView localBookAddNum = rootView.findViewById(id);
      if (localBookAddNum == null) {
        break missingId;
      }

      id = R.id.local_book_delete;
      missingId = "localBookDelete";
      ImageView localBookDelete = rootView.findViewById(id);
      if (localBookDelete == null) {
        break missingId;
      }

      id = R.id.local_book_unselect;
      missingId = "localBookUnselect";
      ImageView localBookUnselect = rootView.findViewById(id);
      if (localBookUnselect == null) {
        break missingId;
      }

      id = R.id.search_edit_top_content;
      missingId = "searchEditTopContent";
      RelativeLayout searchEditTopContent = rootView.findViewById(id);
      if (searchEditTopContent == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type throws ClassCastException.
      return new LocalBookSearchTopBinding((RelativeLayout) rootView, localBookAddNum,
          localBookDelete, localBookUnselect, searchEditTopContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
