/*
 * Binds the h_scroll_animation layout: a FrameLayout root with one TextView found at
 * scroll_h_item. inflate creates the tree, and bind checks that the TextView exists before
 * building the binding, or throws a NullPointerException with its name.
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

public final class HScrollAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  public HScrollAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; on attachToParent true the root is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.h_scroll_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HScrollAnimationBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "scrollHItem";
      // A view at this ID that is not a TextView fails this cast instead of being reported as
      // missing.
      TextView scrollHItem = (TextView) rootView.findViewById(R.id.scroll_h_item);
      if (scrollHItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new HScrollAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
