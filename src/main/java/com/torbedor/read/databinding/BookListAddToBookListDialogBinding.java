/*
 * Wraps the add-to-book-list dialog layout. inflate creates it, and bind collects the close icon,
 * the create text and the list view into final fields alongside the LinearLayout root, so dialog
 * code can wire listeners and adapters through one object. Lookup stops at the first absent view
 * and throws with that view's name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListAddToBookListDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView close;

    @NonNull public final TextView create;

    @NonNull public final ListView list;

    public BookListAddToBookListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView close, @NonNull TextView create, @NonNull ListView list) {
        this.rootView = rootView;
        this.close = close;
        this.create = create;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; the explicit addView below does the
        // attaching, which keeps the dialog root as the view given to bind. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.book_list__add_to_book_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListAddToBookListDialogBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Breaking out of this labeled block skips the constructor and lands on the throw. For
        // example, a missing list reports bookListAddToBookListDialogList after close and create
        // have already been found.
        missingId: {
            missingId = "bookListAddToBookListDialogClose";
            ImageView close = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__close);
            if (close == null) {
                break missingId;
            }

            missingId = "bookListAddToBookListDialogCreate";
            TextView create = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__create);
            if (create == null) {
                break missingId;
            }

            missingId = "bookListAddToBookListDialogList";
            ListView list = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
            if (list == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other type throws
            // ClassCastException.
            return new BookListAddToBookListDialogBinding((LinearLayout) rootView, close, create, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
