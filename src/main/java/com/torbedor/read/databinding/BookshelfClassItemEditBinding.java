/*
 * Wraps an editing row: a LinearLayout root with an EditText and a remove Button. Both inflate
 * overloads funnel into bind. bind finds the text field, then the button, and either returns a
 * holder with both set or throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfClassItemEditBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final EditText editText;

  @NonNull public final Button removeButton;

  public BookshelfClassItemEditBinding(@NonNull LinearLayout root, @NonNull EditText editText,
      @NonNull Button removeButton) {
    this.root = root;
    this.editText = editText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this row's own root; parent, when given, supplies layout
    // parameters only.
    View root = inflater.inflate(R.layout.bookshelf_class_item_edit, parent, false);
    // true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClassItemEditBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.class_edit_t;
      missingId = "classEditT";
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.class_remove;
      missingId = "classRemove";
      // Assigning to Button means a different view type under this ID throws ClassCastException
      // rather than reaching the null check.
      Button removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast.
      return new BookshelfClassItemEditBinding((LinearLayout) rootView, editText, removeButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
