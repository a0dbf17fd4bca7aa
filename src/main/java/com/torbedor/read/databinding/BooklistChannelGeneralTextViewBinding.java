/*
 * Binds the booklist_channel_general_text_view layout, whose FrameLayout root holds one TextView.
 * inflate creates the tree, and bind finds that child by id or throws a NullPointerException named
 * after its field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistChannelGeneralTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchGeneralTextViewText;

  public BooklistChannelGeneralTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchGeneralTextViewText) {
    this.rootView = rootView;
    this.searchGeneralTextViewText = searchGeneralTextViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true. That case
   * needs a non-null parent or addView throws before bind runs.
   */
  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_general_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // The id has a double underscore while the reported name is the camel-case field. A failure
      // therefore reads "Missing required view with ID: searchGeneralTextViewText", and that text
      // differs from the id written in the layout.
      id = R.id.search_general__text_view_text;
      TextView searchGeneralTextViewText = rootView.findViewById(id);
      if (searchGeneralTextViewText == null) {
        missingId = "searchGeneralTextViewText";
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException even though its child was found.
      return new BooklistChannelGeneralTextViewBinding((FrameLayout) rootView,
          searchGeneralTextViewText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
