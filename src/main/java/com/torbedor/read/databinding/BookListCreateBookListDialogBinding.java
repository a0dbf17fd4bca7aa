/*
 * Binds the book_list__create_book_list_dialog layout: a LinearLayout root holding a close image,
 * a text input, a submit text view and a prompt text view. Both inflate methods produce the view
 * tree and pass it to bind. bind resolves each child by id and throws NullPointerException naming
 * the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView promptText;

    public BookListCreateBookListDialogBinding(@NonNull LinearLayout root,
            @NonNull ImageView closeButton, @NonNull EditText inputView,
            @NonNull TextView submitButton, @NonNull TextView promptText) {
        this.root = root;
        this.closeButton = closeButton;
        this.inputView = inputView;
        this.submitButton = submitButton;
        this.promptText = promptText;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards keeps root as the dialog
        // layout's root; passing true to the inflater would return the parent instead, which bind
        // could not cast to LinearLayout.
        View root = inflater.inflate(R.layout.book_list__create_book_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListCreateBookListDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run close, input, submit, then prompt; if the input view is absent, for example,
        // the close view was already found and the message ends in
        // bookListCreateBookListDialogInputView.
        missingId: {
            id = R.id.book_list__create_book_list_dialog__close;
            ImageView closeButton = (ImageView) rootView.findViewById(id);
            if (closeButton == null) {
                missingId = "bookListCreateBookListDialogClose";
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__input_view;
            EditText inputView = (EditText) rootView.findViewById(id);
            if (inputView == null) {
                missingId = "bookListCreateBookListDialogInputView";
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__submit;
            TextView submitButton = (TextView) rootView.findViewById(id);
            if (submitButton == null) {
                missingId = "bookListCreateBookListDialogSubmit";
                break missingId;
            }

            // Unlike the other three, this id lacks the dialog layout's prefix, but it is still
            // searched only within rootView's tree.
            id = R.id.booklist_filter_prompt_create_booklist_dialog;
            TextView promptText = (TextView) rootView.findViewById(id);
            if (promptText == null) {
                missingId = "booklistFilterPromptCreateBooklistDialog";
                break missingId;
            }

            return new BookListCreateBookListDialogBinding((LinearLayout) rootView, closeButton,
                    inputView, submitButton, promptText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
