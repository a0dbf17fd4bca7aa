/*
 * Wraps the add-book screen layout. inflate builds it from book_list__add_book_view, and bind
 * finds six children in a fixed order: the cloud container, its ListView, the empty-state text,
 * the input container, the search frame and the title bar. These are kept in final fields beside
 * the LinearLayout root. The first child that cannot be found stops the lookup and becomes the
 * name in the thrown NullPointerException, so later children are never searched.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListSearchBookFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListAddBookViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout cloud;

    @NonNull public final ListView cloudBookList;

    @NonNull public final TextView empty;

    @NonNull public final LinearLayout inputView;

    @NonNull public final BookListSearchBookFrameLayout search;

    @NonNull public final ZYTitleBar titleBar;

    public BookListAddBookViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cloud,
            @NonNull ListView cloudBookList, @NonNull TextView empty, @NonNull LinearLayout inputView,
            @NonNull BookListSearchBookFrameLayout search, @NonNull ZYTitleBar titleBar) {
        this.rootView = rootView;
        this.cloud = cloud;
        this.cloudBookList = cloudBookList;
        this.empty = empty;
        this.inputView = inputView;
        this.search = search;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that add the view themselves; no parent is given, so
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView so that bind gets the inflated layout root, not the
        // parent that inflate would return if it attached there.
        View root = inflater.inflate(R.layout.book_list__add_book_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListAddBookViewBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Lookups run in the order written. If both the input view and the title bar are absent,
        // only bookListAddBookViewInputView is reported, because the break leaves the block at the
        // first failure.
        missingId: {
            missingId = "bookListAddBookViewCloud";
            LinearLayout cloud = rootView.findViewById(R.id.book_list__add_book_view__cloud);
            if (cloud == null) {
                break missingId;
            }

            missingId = "bookListAddBookViewCloudBookList";
            ListView cloudBookList = rootView.findViewById(R.id.book_list__add_book_view__cloud_book_list);
            if (cloudBookList == null) {
                break missingId;
            }

            missingId = "bookListAddBookViewEmpty";
            TextView empty = rootView.findViewById(R.id.book_list__add_book_view__empty);
            if (empty == null) {
                break missingId;
            }

            missingId = "bookListAddBookViewInputView";
            LinearLayout inputView = rootView.findViewById(R.id.book_list__add_book_view__input_view);
            if (inputView == null) {
                break missingId;
            }

            missingId = "bookListAddBookViewSearch";
            // findViewById returns its generic type, so a view of another class under this ID
            // fails with ClassCastException at this assignment, not at the null check.
            BookListSearchBookFrameLayout search = rootView.findViewById(R.id.book_list__add_book_view__search);
            if (search == null) {
                break missingId;
            }

            missingId = "bookListAddBookViewTitleBar";
            ZYTitleBar titleBar = rootView.findViewById(R.id.book_list__add_book_view__titleBar);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root itself must be a LinearLayout
            // for the cast to hold.
            return new BookListAddBookViewBinding((LinearLayout) rootView, cloud, cloudBookList, empty,
                    inputView, search, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
