/*
 * Binds the second mark item layout, rooted in a ConstraintLayout, and exposes a date text, two
 * content texts and a divider view. It uses the same ids as PopReadMarkItemBinding except
 * mark_layout_content_up, with AppCompatTextView in place of TextView. inflate inflates the layout
 * detached and optionally attaches it, then bind resolves each child in order and throws on the
 * first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadMarkItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView contentPText;

  /**
   * Typed as plain View, so any view class under item_div is accepted.
   */
  @NonNull
  public final View divider;

  public PopReadMarkItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView contentPText, @NonNull View divider) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.contentText = contentText;
    this.contentPText = contentPText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the item root rather than the parent, so bind receives the view it
    // casts.
    View root = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMarkItem2Binding bind(@NonNull View rootView) {
    String missingId;
    // For example, a layout lacking item_div passes three lookups, then throws Missing required
    // view with ID: itemDiv.
    missingView: {
      missingId = "itemContentDateId";
      AppCompatTextView dateText = rootView.findViewById(R.id.item_content_date_id);
      if (dateText == null) {
        break missingView;
      }

      missingId = "itemContentId";
      AppCompatTextView contentText = rootView.findViewById(R.id.item_content_id);
      if (contentText == null) {
        break missingView;
      }

      missingId = "itemContentPId";
      AppCompatTextView contentPText = rootView.findViewById(R.id.item_content_p_id);
      if (contentPText == null) {
        break missingView;
      }

      missingId = "itemDiv";
      View divider = rootView.findViewById(R.id.item_div);
      if (divider == null) {
        break missingView;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new PopReadMarkItem2Binding((ConstraintLayout) rootView, dateText, contentText,
          contentPText, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
