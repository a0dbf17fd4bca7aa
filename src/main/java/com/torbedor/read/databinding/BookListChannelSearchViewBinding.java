/*
 * Wraps the book-list channel search screen. inflate builds book_list_channel_search_view, and
 * bind finds eleven children: the clear and clear-history controls, the input box, the search and
 * suggestion lists, the empty text, the result container, the search view, the title bar and two
 * included sub-layouts. The two sub-layouts, the error view and the search title, are found as
 * plain Views and passed to OnlineGeneralErrorViewBinding.bind and
 * BooklistSearchCommonTitleBarBinding.bind, so callers reach their children through the error and
 * searchTitle fields. Lookup stops at the first missing child and throws with its name.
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

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListChannelSearchViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView clearView;

    @NonNull public final TextView empty;

    /**
     * A nested binding built from the view with the search-result error ID, rather than a direct
     * view reference.
     */
    @NonNull public final OnlineGeneralErrorViewBinding error;

    @NonNull public final EditText inputView;

    @NonNull public final ListView list;

    @NonNull public final RelativeLayout resultRoot;

    @NonNull public final BooklistSearchCommonTitleBarBinding searchTitle;

    @NonNull public final TextView searchView;

    @NonNull public final ListView suggestList;

    @NonNull public final ZYTitleBar titleBar;

    /**
     * The only child whose ID lies outside the search-result view's prefix; it is looked up under
     * searching_view__clear_history_view.
     */
    @NonNull public final TextView clearHistory;

    public BookListChannelSearchViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearView,
            @NonNull TextView empty, @NonNull OnlineGeneralErrorViewBinding error,
            @NonNull EditText inputView, @NonNull ListView list, @NonNull RelativeLayout resultRoot,
            @NonNull BooklistSearchCommonTitleBarBinding searchTitle, @NonNull TextView searchView,
            @NonNull ListView suggestList, @NonNull ZYTitleBar titleBar, @NonNull TextView clearHistory) {
        this.rootView = rootView;
        this.clearView = clearView;
        this.empty = empty;
        this.error = error;
        this.inputView = inputView;
        this.list = list;
        this.resultRoot = resultRoot;
        this.searchTitle = searchTitle;
        this.searchView = searchView;
        this.suggestList = suggestList;
        this.titleBar = titleBar;
        this.clearHistory = clearHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so that bind receives the screen root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.book_list_channel_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListChannelSearchViewBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "bookListSearchBookResultViewClearView";
            ImageView clearView = rootView.findViewById(R.id.book_list__search_book_result_view__clear_view);
            if (clearView == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewEmpty";
            TextView empty = rootView.findViewById(R.id.book_list__search_book_result_view__empty);
            if (empty == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewError";
            // Found as a plain View because only its presence is checked here; its own children
            // are resolved by the nested binding below.
            View error = rootView.findViewById(R.id.book_list__search_book_result_view__error);
            if (error == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so the sub-layout is bound even if a later
            // view of this screen turns out to be missing.
            OnlineGeneralErrorViewBinding binderror = OnlineGeneralErrorViewBinding.bind(error);

            missingId = "bookListSearchBookResultViewInputView";
            EditText inputView = rootView.findViewById(R.id.book_list__search_book_result_view__input_view);
            if (inputView == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewList";
            ListView list = rootView.findViewById(R.id.book_list__search_book_result_view__list);
            if (list == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewResultRoot";
            RelativeLayout resultRoot = rootView.findViewById(R.id.book_list__search_book_result_view__result_root);
            if (resultRoot == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewSearchTitle";
            // Same pattern as the error view: the null check reports this screen's name, and the
            // title bar's children are handled by its own binding.
            View searchTitle = rootView.findViewById(R.id.book_list__search_book_result_view__search_title);
            if (searchTitle == null) {
                break missingId;
            }
            BooklistSearchCommonTitleBarBinding bindsearchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitle);

            missingId = "bookListSearchBookResultViewSearchView";
            TextView searchView = rootView.findViewById(R.id.book_list__search_book_result_view__search_view);
            if (searchView == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewSuggestList";
            ListView suggestList = rootView.findViewById(R.id.book_list__search_book_result_view__suggest_list);
            if (suggestList == null) {
                break missingId;
            }

            missingId = "bookListSearchBookResultViewTitleBar";
            ZYTitleBar titleBar = rootView.findViewById(R.id.book_list__search_book_result_view__titleBar);
            if (titleBar == null) {
                break missingId;
            }

            // The reported name follows the searching_view ID rather than the screen prefix, so a
            // missing clear-history view reads searchingViewClearHistoryView.
            missingId = "searchingViewClearHistoryView";
            TextView clearHistory = rootView.findViewById(R.id.searching_view__clear_history_view);
            if (clearHistory == null) {
                break missingId;
            }

            // The arguments must follow the constructor's order. list and suggestList are both
            // ListViews and several TextViews share a type, so a swap would compile yet bind the
            // wrong views. The root must be a LinearLayout.
            return new BookListChannelSearchViewBinding((LinearLayout) rootView, clearView, empty, binderror,
                    inputView, list, resultRoot, bindsearchTitle, searchView, suggestList, titleBar,
                    clearHistory);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
