/*
 * Wraps the tag item layout, rooted in a LinearLayout, in a holder that exposes its one text view;
 * both inflate overloads end in bind, which returns a filled instance or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class SpecialItemTagHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvTag;

  public SpecialItemTagHorScrollableHorItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // addView below attaches the view when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.special_item_tag_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_tag;
      missingId = "tvTag";
      // The result is cast to MaterialTextView on assignment, so a view of another type under this
      // id throws ClassCastException instead of reaching the null check.
      MaterialTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new SpecialItemTagHorScrollableHorItemBinding((LinearLayout) rootView, tvTag);
    }
    // Reached only through break; for example, a missing tv_tag gives "Missing required view with
    // ID: tvTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
