/*
 * Wraps an inflated book_list__clound_book_item_view layout and holds typed references to its root
 * LinearLayout and its six child views. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * each child by id and builds the instance. The fields are final and are set only by the
 * constructor, so a binding never changes which views it points to.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCloundBookItemViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final ImageView bookIcon;

    @NonNull
    public final TextView bookNameText;

    @NonNull
    public final RelativeLayout bookRoot;

    @NonNull
    public final TextView deleteText;

    /**
     * Arguments are matched to fields by position, and four of them are TextViews, so swapping two
     * of those still compiles but binds the wrong views.
     */
    public BookListCloundBookItemViewBinding(@NonNull LinearLayout root,
            @NonNull TextView addButton, @NonNull TextView authorText,
            @NonNull ImageView bookIcon, @NonNull TextView bookNameText,
            @NonNull RelativeLayout bookRoot, @NonNull TextView deleteText) {
        this.root = root;
        this.addButton = addButton;
        this.authorText = authorText;
        this.bookIcon = bookIcon;
        this.bookNameText = bookNameText;
        this.bookRoot = bookRoot;
        this.deleteText = deleteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater drops the root element's layout_ attributes, and the
        // returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false here so the returned view is the layout's own root
        // rather than the parent, while a non-null parent still supplies layout parameters. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.book_list__clound_book_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListCloundBookItemViewBinding bind(@NonNull View rootView) {
        // Views are looked up in order, and the first one not found sets missingId and breaks to
        // the throw, so only that one is reported; a layout without the add id yields "Missing
        // required view with ID: bookListCloundBookItemViewAdd". Each cast throws
        // ClassCastException if the view found under that id has a different type.
        int id;
        String missingId;
        missingId: {
            id = R.id.book_list__clound_book_item_view__add;
            TextView addButton = (TextView) rootView.findViewById(id);
            if (addButton == null) {
                missingId = "bookListCloundBookItemViewAdd";
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__author;
            TextView authorText = (TextView) rootView.findViewById(id);
            if (authorText == null) {
                missingId = "bookListCloundBookItemViewAuthor";
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_icon;
            ImageView bookIcon = (ImageView) rootView.findViewById(id);
            if (bookIcon == null) {
                missingId = "bookListCloundBookItemViewBookIcon";
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_name;
            TextView bookNameText = (TextView) rootView.findViewById(id);
            if (bookNameText == null) {
                missingId = "bookListCloundBookItemViewBookName";
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_root;
            RelativeLayout bookRoot = (RelativeLayout) rootView.findViewById(id);
            if (bookRoot == null) {
                missingId = "bookListCloundBookItemViewBookRoot";
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__delete;
            TextView deleteText = (TextView) rootView.findViewById(id);
            if (deleteText == null) {
                missingId = "bookListCloundBookItemViewDelete";
                break missingId;
            }

            // rootView itself must be a LinearLayout, so this cast fails even when every child was
            // found.
            return new BookListCloundBookItemViewBinding((LinearLayout) rootView, addButton,
                    authorText, bookIcon, bookNameText, bookRoot, deleteText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
