/*
 * Wraps the book-list item layout. inflate creates it from book_list__book_item_view, and bind
 * fetches eight child views into final fields next to the LinearLayout root: the add and delete
 * actions, the author, the cover icon, the name, the description, the book's RelativeLayout
 * container and the status FrameLayout. The constructor only stores references, so a binding stays
 * tied to the view tree it was built from, and using it for another item view would still point at
 * the old children. A missing child makes bind throw, naming the first one missing in lookup
 * order.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListBookItemViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView add;

    @NonNull public final TextView author;

    @NonNull public final ImageView bookIcon;

    @NonNull public final TextView bookName;

    @NonNull public final RelativeLayout bookRoot;

    @NonNull public final TextView delete;

    @NonNull public final TextView description;

    @NonNull public final FrameLayout statusRoot;

    public BookListBookItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
            @NonNull TextView author, @NonNull ImageView bookIcon, @NonNull TextView bookName,
            @NonNull RelativeLayout bookRoot, @NonNull TextView delete, @NonNull TextView description,
            @NonNull FrameLayout statusRoot) {
        this.rootView = rootView;
        this.add = add;
        this.author = author;
        this.bookIcon = bookIcon;
        this.bookName = bookName;
        this.bookRoot = bookRoot;
        this.delete = delete;
        this.description = description;
        this.statusRoot = statusRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root params are not resolved against one; the caller adds
        // the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attach to false and then calling addView keeps the returned view as the item
        // root for bind. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.book_list__book_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListBookItemViewBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Each break exits this labeled block to the throw with missingId as last set. For
        // example, a missing description reports bookListBookItemViewDescription, and statusRoot
        // is never looked up.
        missingId: {
            missingId = "bookListBookItemViewAdd";
            TextView add = rootView.findViewById(R.id.book_list__book_item_view__add);
            if (add == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewAuthor";
            TextView author = rootView.findViewById(R.id.book_list__book_item_view__author);
            if (author == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewBookIcon";
            ImageView bookIcon = rootView.findViewById(R.id.book_list__book_item_view__book_icon);
            if (bookIcon == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewBookName";
            TextView bookName = rootView.findViewById(R.id.book_list__book_item_view__book_name);
            if (bookName == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewBookRoot";
            RelativeLayout bookRoot = rootView.findViewById(R.id.book_list__book_item_view__book_root);
            if (bookRoot == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewDelete";
            TextView delete = rootView.findViewById(R.id.book_list__book_item_view__delete);
            if (delete == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewDescription";
            TextView description = rootView.findViewById(R.id.book_list__book_item_view__description);
            if (description == null) {
                break missingId;
            }

            missingId = "bookListBookItemViewStatusRoot";
            FrameLayout statusRoot = rootView.findViewById(R.id.book_list__book_item_view__status_root);
            if (statusRoot == null) {
                break missingId;
            }

            // All eight views have been found. The cast requires the inflated root to be a
            // LinearLayout. The arguments must follow the constructor's parameter order, since
            // five of them share the TextView type and a swap would still compile.
            return new BookListBookItemViewBinding((LinearLayout) rootView, add, author, bookIcon, bookName,
                    bookRoot, delete, description, statusRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
