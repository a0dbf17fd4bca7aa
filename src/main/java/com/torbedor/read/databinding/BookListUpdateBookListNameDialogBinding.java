/*
 * Binds the layout used for the dialog that renames a book list: a text input, cancel and submit
 * texts, and two further text views. Both inflate paths end in bind, which checks five IDs in
 * order. It either returns a binding holding all five views or throws for the first ID that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListUpdateBookListNameDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up through R.id.book_list__create_book_list_dialog__cancle, whose name differs from
   * this field's, so search for that ID when tracing the view in layouts.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView filterPromptView;

  @NonNull
  public final TextView overplusDescriptionView;

  /**
   * Assigns the references without checks; the non-null guarantee comes from bind.
   */
  public BookListUpdateBookListNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull EditText inputView,
      @NonNull TextView submitButton, @NonNull TextView filterPromptView,
      @NonNull TextView overplusDescriptionView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputView = inputView;
    this.submitButton = submitButton;
    this.filterPromptView = filterPromptView;
    this.overplusDescriptionView = overplusDescriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the dialog content
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; attaching happens below, and only if requested.
    View root = inflater.inflate(R.layout.book_list__update_book_list_name_dialog, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    // The error names follow the resource IDs rather than the fields. For example, a missing
    // submit view yields a message ending in "bookListCreateBookListDialogSubmit", not
    // "submitButton".
    missingId: {
      missingId = "bookListCreateBookListDialogCancle";
      id = R.id.book_list__create_book_list_dialog__cancle;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogInputView";
      id = R.id.book_list__create_book_list_dialog__input_view;
      EditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogSubmit";
      id = R.id.book_list__create_book_list_dialog__submit;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "booklistFilterPromptCreateBooklistDialog";
      id = R.id.booklist_filter_prompt_create_booklist_dialog;
      TextView filterPromptView = rootView.findViewById(id);
      if (filterPromptView == null) {
        break missingId;
      }

      missingId = "booklistOverplusDescriptionNumber";
      id = R.id.booklist_overplus_description_number;
      TextView overplusDescriptionView = rootView.findViewById(id);
      if (overplusDescriptionView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new BookListUpdateBookListNameDialogBinding((LinearLayout) rootView, cancelButton,
          inputView, submitButton, filterPromptView, overplusDescriptionView);
    }
    // Runs only after a break, carrying the missingId value set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
