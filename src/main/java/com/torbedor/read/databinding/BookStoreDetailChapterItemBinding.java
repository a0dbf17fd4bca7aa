/*
 * Binds the chapter row layout of the book detail screen: a LinearLayout root holding a name text
 * and a tag text. Both inflate paths end in bind, which looks up the name and then the tag by ID.
 * bind either returns the binding or throws a NullPointerException naming the first missing ID.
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

public final class BookStoreDetailChapterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the ID chapter_item_name; a missing view is reported as "chapterItemName", not by
   * this field's name.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tagText;

  public BookStoreDetailChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the row, for example
    // inside a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_detail_chapter_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    int id;
    String missingId;
    // If both views are missing, only "chapterItemName" is reported, because the name lookup runs
    // first and exits the block.
    missingId: {
      missingId = "chapterItemName";
      id = R.id.chapter_item_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      missingId = "chapterItemTag";
      id = R.id.chapter_item_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BookStoreDetailChapterItemBinding((LinearLayout) rootView, nameText, tagText);
    }
    // Reached only through a break, carrying the missingId value set before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
