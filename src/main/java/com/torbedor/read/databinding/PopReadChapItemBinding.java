/*
 * Binds the pop_read_chap_item layout, whose root must be a ConstraintLayout, and exposes an
 * AppCompat lock image, an AppCompat content text and a divider view. inflate builds the layout
 * and calls bind, which finds the three children by id and throws, naming the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView chapterLock;

  @NonNull
  public final AppCompatTextView itemContent;

  @NonNull
  public final View lineDivider;

  public PopReadChapItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView chapterLock, @NonNull AppCompatTextView itemContent,
      @NonNull View lineDivider) {
    this.root = root;
    this.chapterLock = chapterLock;
    this.itemContent = itemContent;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps layout params from parent without attaching.
    // Attaching happens next only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_read_chap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      missingId = "chapterLock";
      // The cast needs an AppCompatImageView. Any other view type under chapter_lock throws
      // ClassCastException instead of the missing-view exception.
      AppCompatImageView chapterLock =
          (AppCompatImageView) rootView.findViewById(R.id.chapter_lock);
      if (chapterLock == null) {
        break missingId;
      }

      // The error name itemContentId differs from the field name itemContent.
      missingId = "itemContentId";
      AppCompatTextView itemContent =
          (AppCompatTextView) rootView.findViewById(R.id.item_content_id);
      if (itemContent == null) {
        break missingId;
      }

      missingId = "line";
      // The divider id comes from com.torbedor.read.storyroom.R. It is held as a plain View, so
      // any view type is accepted.
      View lineDivider = rootView.findViewById(R.id.line);
      if (lineDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type, so a root of another
      // type throws ClassCastException.
      return new PopReadChapItemBinding((ConstraintLayout) rootView, chapterLock, itemContent,
          lineDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
