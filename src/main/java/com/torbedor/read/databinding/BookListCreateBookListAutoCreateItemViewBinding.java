/*
 * Binds the book_list__create_book_list__auto_create_item_view layout, whose root is a
 * RelativeLayout, to a create button, a title text view and a prompt text view. inflate builds the
 * view tree and delegates to bind, which finds the three children by id and passes them to the
 * constructor. bind can also be called directly on a view inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListAutoCreateItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView createButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView promptText;

    /**
     * The three TextView arguments share a type, so their order must follow the parameter names or
     * the fields point at the wrong views with no compile error.
     */
    public BookListCreateBookListAutoCreateItemViewBinding(@NonNull RelativeLayout root,
            @NonNull TextView createButton, @NonNull TextView titleText, @NonNull TextView promptText) {
        this.root = root;
        this.createButton = createButton;
        this.titleText = titleText;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; attaching with addView afterwards keeps
        // root as the layout's own RelativeLayout, which bind then casts.
        View root = inflater.inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.book_list__create_book_list__auto_create_item_create_button;
            TextView createButton = (TextView) rootView.findViewById(id);
            if (createButton == null) {
                missingId = "bookListCreateBookListAutoCreateItemCreateButton";
                break missingId;
            }

            id = R.id.book_list__create_book_list__auto_create_item_title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                missingId = "bookListCreateBookListAutoCreateItemTitleText";
                break missingId;
            }

            // This id carries a booklist_filter_ prefix rather than this layout's prefix, yet it
            // must still exist inside rootView's tree, or bind throws with missingId set to
            // booklistFilterPromptCreateBooklistFolder.
            id = R.id.booklist_filter_prompt_create_booklist_folder;
            TextView promptText = (TextView) rootView.findViewById(id);
            if (promptText == null) {
                missingId = "booklistFilterPromptCreateBooklistFolder";
                break missingId;
            }

            return new BookListCreateBookListAutoCreateItemViewBinding((RelativeLayout) rootView,
                    createButton, titleText, promptText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
