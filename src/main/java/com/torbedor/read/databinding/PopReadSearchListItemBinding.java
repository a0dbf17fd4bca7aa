/*
 * Binds the search-result item layout, a LinearLayout root holding one SearchTextView, so callers
 * reach that view through a field instead of a lookup. Inflating and binding an existing view both
 * end in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchTextView searchContentId;

  public PopReadSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SearchTextView searchContentId) {
    this.rootView = rootView;
    this.searchContentId = searchContentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container, and the
    // caller adds it to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListItemBinding bind(@NonNull View rootView) {
    SearchTextView searchContentId =
        (SearchTextView) rootView.findViewById(R.id.search_content_id);
    // With only one required child no name tracking is needed; a missing search_content_id throws
    // at once, naming searchContentId.
    if (searchContentId == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("searchContentId"));
    }
    // rootView must be this layout's LinearLayout root, or the cast throws ClassCastException.
    return new PopReadSearchListItemBinding((LinearLayout) rootView, searchContentId);
  }
}
