/*
 * Gives typed access to the views of the book-list search result layout: a text input with a clear
 * icon, a search text, a result list, a suggestion list, an empty-state text and two nested
 * layouts. Callers either inflate the layout through one of the inflate methods or pass an
 * existing view tree to bind. Both paths end in bind, which looks up every view by resource ID and
 * builds the object only when all of them are found. After construction the object holds nothing
 * but final view references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListSearchBookResultViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final TextView emptyView;

  /**
   * Wraps the included error layout in its own binding rather than exposing a bare View, so the
   * child views of that layout are reached through this object's fields.
   */
  @NonNull
  public final OnlineGeneralErrorViewBinding errorView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout resultRoot;

  /**
   * Wraps the included title bar layout in its own binding, in the same way as errorView.
   */
  @NonNull
  public final BooklistSearchCommonTitleBarBinding searchTitleBar;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final ListView suggestList;

  /**
   * Stores the references as given without checking them; bind is the path that ensures none of
   * them is null.
   */
  public BookListSearchBookResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearView, @NonNull TextView emptyView,
      @NonNull OnlineGeneralErrorViewBinding errorView, @NonNull EditText inputView,
      @NonNull ListView listView, @NonNull RelativeLayout resultRoot,
      @NonNull BooklistSearchCommonTitleBarBinding searchTitleBar,
      @NonNull TextView searchView, @NonNull ListView suggestList) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.inputView = inputView;
    this.listView = listView;
    this.resultRoot = resultRoot;
    this.searchTitleBar = searchTitleBar;
    this.searchView = searchView;
    this.suggestList = suggestList;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.book_list__search_book_result_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine views in a fixed order inside the labeled block. The first missing view breaks
   * out of the block and the throw below names it, and the later views are never searched.
   * rootView must be a LinearLayout, or the cast in the constructor call fails with
   * ClassCastException.
   */
  @NonNull
  public static BookListSearchBookResultViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      missingId = "bookListSearchBookResultViewClearView";
      id = R.id.book_list__search_book_result_view__clear_view;
      ImageView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewEmpty";
      id = R.id.book_list__search_book_result_view__empty;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewError";
      id = R.id.book_list__search_book_result_view__error;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so a child missing inside
      // the error layout fails here, before the remaining lookups run.
      OnlineGeneralErrorViewBinding binding_errorView = OnlineGeneralErrorViewBinding.bind(errorView);

      missingId = "bookListSearchBookResultViewInputView";
      id = R.id.book_list__search_book_result_view__input_view;
      EditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewList";
      id = R.id.book_list__search_book_result_view__list;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewResultRoot";
      id = R.id.book_list__search_book_result_view__result_root;
      RelativeLayout resultRoot = rootView.findViewById(id);
      if (resultRoot == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSearchTitle";
      id = R.id.book_list__search_book_result_view__search_title;
      View searchTitleBar = rootView.findViewById(id);
      if (searchTitleBar == null) {
        break missingId;
      }
      // As with the error layout, a fault inside the title bar surfaces here, before the search
      // view and the suggestion list are looked up.
      BooklistSearchCommonTitleBarBinding binding_searchTitleBar = BooklistSearchCommonTitleBarBinding.bind(searchTitleBar);

      missingId = "bookListSearchBookResultViewSearchView";
      id = R.id.book_list__search_book_result_view__search_view;
      TextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSuggestList";
      id = R.id.book_list__search_book_result_view__suggest_list;
      ListView suggestList = rootView.findViewById(id);
      if (suggestList == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast because the field and
      // getRoot are typed as LinearLayout.
      return new BookListSearchBookResultViewBinding((LinearLayout) rootView, clearView, emptyView,
          binding_errorView, inputView, listView, resultRoot, binding_searchTitleBar, searchView,
          suggestList);
    }
    // Runs only after a break. For example, if only the suggestion list is absent, missingId was
    // last set to "bookListSearchBookResultViewSuggestList", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
