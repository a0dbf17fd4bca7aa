/*
 * Wraps the single-title list item layout used by the add-to-book-list dialog. inflate creates the
 * view from its layout resource, and bind looks up the one title TextView and keeps it with the
 * LinearLayout root in final fields. If the title is not found, bind throws instead of returning a
 * binding.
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

public final class BookListAdd2BookListDialogBookListItemViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView title;

    public BookListAdd2BookListDialogBookListItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the item root as the
        // returned view, which bind needs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListAdd2BookListDialogBookListItemViewBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "bookListBookListItemViewTitle";
            TextView title = rootView.findViewById(R.id.book_list__book_list_item_view__title);
            if (title == null) {
                break missingId;
            }

            // The view passed to bind must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new BookListAdd2BookListDialogBookListItemViewBinding((LinearLayout) rootView, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
