/*
 * Binds book_list__create_book_list_view, a LinearLayout screen made of several areas. It has a
 * title bar and a folder list. It has an auto-create area with its empty state and a
 * create-manipulative row with a label, an input, a clear view and a submit view. It also has a
 * request form with name and description inputs plus cancel and submit. inflate creates the tree
 * and hands it to bind, which resolves all sixteen child views by id before calling the
 * constructor. The binding only stores references and sets no listeners or visibility, so
 * switching between the areas is left to the code holding it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListCreateBookListViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout createAutoLayout;

    @NonNull
    public final LinearLayout createAutoEmptyLayout;

    @NonNull
    public final LinearLayout createBookListLayout;

    @NonNull
    public final ListView folderListView;

    @NonNull
    public final LinearLayout requestBookListLayout;

    /**
     * ZYTitleBar is a custom view from com.torbedor.iReader.ui.extension.view; the layout must
     * declare that class or a subclass at this id for bind's cast to succeed.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final EditText descriptionInput;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView requestSubmitButton;

    @NonNull
    public final LinearLayout createLayout;

    @NonNull
    public final TextView promptText;

    /**
     * The root and sixteen children are passed positionally; the five LinearLayout children, three
     * EditTexts and five TextViews share types, so reordering same-typed arguments compiles and
     * silently crosses fields.
     */
    public BookListCreateBookListViewBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout createAutoLayout, @NonNull LinearLayout createAutoEmptyLayout,
            @NonNull LinearLayout createBookListLayout, @NonNull ListView folderListView,
            @NonNull LinearLayout requestBookListLayout, @NonNull ZYTitleBar titleBar,
            @NonNull ImageView clearButton, @NonNull EditText inputView,
            @NonNull TextView labelText, @NonNull TextView submitButton,
            @NonNull TextView cancelButton, @NonNull EditText descriptionInput,
            @NonNull EditText nameInput, @NonNull TextView requestSubmitButton,
            @NonNull LinearLayout createLayout, @NonNull TextView promptText) {
        this.root = root;
        this.createAutoLayout = createAutoLayout;
        this.createAutoEmptyLayout = createAutoEmptyLayout;
        this.createBookListLayout = createBookListLayout;
        this.folderListView = folderListView;
        this.requestBookListLayout = requestBookListLayout;
        this.titleBar = titleBar;
        this.clearButton = clearButton;
        this.inputView = inputView;
        this.labelText = labelText;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.requestSubmitButton = requestSubmitButton;
        this.createLayout = createLayout;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater drops the root element's layout_ attributes, and the
        // returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is never passed to the inflater, so the returned root is always this layout's
        // LinearLayout; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.book_list__create_book_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListCreateBookListViewBinding bind(@NonNull View rootView) {
        // id and missingId are declared outside the labeled block so the throw after it can read
        // missingId; Java's definite-assignment rule accepts that read because every break
        // reaching the throw assigns it first.
        int id;
        String missingId;
        missingId: {
            // The first five lookups cover the container layouts and the list; lookups are
            // independent, so their order only decides which missing id is reported first.
            id = R.id.book_list__create_book_list_view__create_auto;
            LinearLayout createAutoLayout = (LinearLayout) rootView.findViewById(id);
            if (createAutoLayout == null) {
                missingId = "bookListCreateBookListViewCreateAuto";
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__create_auto_empty;
            LinearLayout createAutoEmptyLayout = (LinearLayout) rootView.findViewById(id);
            if (createAutoEmptyLayout == null) {
                missingId = "bookListCreateBookListViewCreateAutoEmpty";
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__create_book_list;
            LinearLayout createBookListLayout = (LinearLayout) rootView.findViewById(id);
            if (createBookListLayout == null) {
                missingId = "bookListCreateBookListViewCreateBookList";
                break missingId;
            }

            // A view under this id of any type other than ListView or a subclass fails the cast
            // with ClassCastException, not the missing-id NullPointerException.
            id = R.id.book_list__create_book_list_view__folder_list;
            ListView folderListView = (ListView) rootView.findViewById(id);
            if (folderListView == null) {
                missingId = "bookListCreateBookListViewFolderList";
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__request_book_list;
            LinearLayout requestBookListLayout = (LinearLayout) rootView.findViewById(id);
            if (requestBookListLayout == null) {
                missingId = "bookListCreateBookListViewRequestBookList";
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__titleBar;
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "bookListCreateBookListViewTitleBar";
                break missingId;
            }

            // These four ids use the book_list__create_manipulative__ prefix and make up the input
            // row: label, input, clear and submit.
            id = R.id.book_list__create_manipulative__clear_view;
            ImageView clearButton = (ImageView) rootView.findViewById(id);
            if (clearButton == null) {
                missingId = "bookListCreateManipulativeClearView";
                break missingId;
            }

            id = R.id.book_list__create_manipulative__input_view;
            EditText inputView = (EditText) rootView.findViewById(id);
            if (inputView == null) {
                missingId = "bookListCreateManipulativeInputView";
                break missingId;
            }

            id = R.id.book_list__create_manipulative__label_view;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                missingId = "bookListCreateManipulativeLabelView";
                break missingId;
            }

            id = R.id.book_list__create_manipulative__submit_view;
            TextView submitButton = (TextView) rootView.findViewById(id);
            if (submitButton == null) {
                missingId = "bookListCreateManipulativeSubmitView";
                break missingId;
            }

            // The next four ids belong to the request form; its submit view is kept as
            // requestSubmitButton, separate from the submitButton found above.
            id = R.id.book_list__request_book_list_view__cancel;
            TextView cancelButton = (TextView) rootView.findViewById(id);
            if (cancelButton == null) {
                missingId = "bookListRequestBookListViewCancel";
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__description_input_view;
            EditText descriptionInput = (EditText) rootView.findViewById(id);
            if (descriptionInput == null) {
                missingId = "bookListRequestBookListViewDescriptionInputView";
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__name_input_view;
            EditText nameInput = (EditText) rootView.findViewById(id);
            if (nameInput == null) {
                missingId = "bookListRequestBookListViewNameInputView";
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__submit;
            TextView requestSubmitButton = (TextView) rootView.findViewById(id);
            if (requestSubmitButton == null) {
                missingId = "bookListRequestBookListViewSubmit";
                break missingId;
            }

            // Each missingId string is the camel-case form of its id name, so booklist_create_ll
            // is reported as booklistCreateLl if absent.
            id = R.id.booklist_create_ll;
            LinearLayout createLayout = (LinearLayout) rootView.findViewById(id);
            if (createLayout == null) {
                missingId = "booklistCreateLl";
                break missingId;
            }

            // This is the last lookup; reaching the return means all sixteen children were found,
            // so the binding never holds a null field.
            id = R.id.booklist_filter_prompt_create_booklist;
            TextView promptText = (TextView) rootView.findViewById(id);
            if (promptText == null) {
                missingId = "booklistFilterPromptCreateBooklist";
                break missingId;
            }

            // Casting rootView itself to LinearLayout is the final check and throws
            // ClassCastException when the layout root has another type.
            return new BookListCreateBookListViewBinding((LinearLayout) rootView, createAutoLayout,
                    createAutoEmptyLayout, createBookListLayout, folderListView,
                    requestBookListLayout, titleBar, clearButton, inputView, labelText,
                    submitButton, cancelButton, descriptionInput, nameInput, requestSubmitButton,
                    createLayout, promptText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
