/*
 * Wraps an empty-bookshelf layout: a LinearLayout root holding two plain Views used as top and
 * bottom spacers, a store button TextView, an AppCompatImageView and an AppCompatTextView tip.
 * Both inflate overloads pass the inflated root to bind. bind looks up the five children in order:
 * bottom margin, store button, image, tip text, top margin. It stops at the first one absent and
 * throws a NullPointerException with its name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfEmptyLayoutBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  /**
   * Typed only as View, so any view class at this ID passes the lookup; the same holds for
   * topMargin.
   */
  @NonNull public final View bottomMargin;

  @NonNull public final TextView btnToStore;

  @NonNull public final AppCompatImageView image;

  @NonNull public final AppCompatTextView tipText;

  @NonNull public final View topMargin;

  public BookshelfEmptyLayoutBinding(@NonNull LinearLayout root, @NonNull View bottomMargin,
      @NonNull TextView btnToStore, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView tipText, @NonNull View topMargin) {
    this.root = root;
    this.bottomMargin = bottomMargin;
    this.btnToStore = btnToStore;
    this.image = image;
    this.tipText = tipText;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.bookshelf_empty_layout, parent, false);
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_margin;
      missingId = "bottomMargin";
      View bottomMargin = rootView.findViewById(id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_to_store;
      missingId = "btnToStore";
      TextView btnToStore = rootView.findViewById(id);
      if (btnToStore == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_tip_id;
      missingId = "textTipId";
      // The field is tipText but the ID is text_tip_id, and a failure here reports "textTipId".
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.top_margin;
      missingId = "topMargin";
      View topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new BookshelfEmptyLayoutBinding((LinearLayout) rootView, bottomMargin, btnToStore,
          image, tipText, topMargin);
    }
    // Example: if the first four lookups succeed and only top_margin is absent, the message ends
    // with "topMargin".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
