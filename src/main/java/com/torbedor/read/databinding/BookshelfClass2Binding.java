/*
 * Holds a layout whose root is a ClassLayout containing an add TextView and a LinearLayout body.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks add first and
 * body second, and throws a NullPointerException naming the first one missing.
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

import com.torbedor.iReader.bookshelf.Class.ClassLayout;
import com.torbedor.read.R;

public final class BookshelfClass2Binding implements ViewBinding {
  @NonNull public final ClassLayout root;

  @NonNull public final TextView add;

  @NonNull public final LinearLayout body;

  public BookshelfClass2Binding(@NonNull ClassLayout root, @NonNull TextView add,
      @NonNull LinearLayout body) {
    this.root = root;
    this.add = add;
    this.body = body;
  }

  @Override
  @NonNull
  public ClassLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ClassLayout root rather than parent; attaching is done
    // only by the addView below.
    View root = inflater.inflate(R.layout.bookshelf_class2, parent, false);
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClass2Binding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // This lookup runs first, so if both children are missing the reported name is "ClassAdd",
      // with its capital C as written here.
      id = R.id.Class_add;
      missingId = "ClassAdd";
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.class_body;
      missingId = "classBody";
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ClassLayout.
      return new BookshelfClass2Binding((ClassLayout) rootView, add, body);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
