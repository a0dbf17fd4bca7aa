/*
 * Binds the subscribe_toast_view layout: a ConstraintLayout root holding a plain view, two image
 * views and a text view. inflate loads the layout, optionally attaches it to a parent, and passes
 * the result to bind. bind finds the four children by id in field order and either returns the
 * holder or throws a NullPointerException naming the first absent one.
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

public final class SubscribeToastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backId;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatImageView crown;

  @NonNull
  public final AppCompatTextView toastTestId;

  public SubscribeToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backId,
      @NonNull AppCompatImageView closeId, @NonNull AppCompatImageView crown,
      @NonNull AppCompatTextView toastTestId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.crown = crown;
    this.toastTestId = toastTestId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attaching is impossible and the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the next step calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.subscribe_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeToastViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "backId";
      // Held as a plain View with no cast, so any view type with this id is accepted.
      View backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "closeId";
      AppCompatImageView closeId = (AppCompatImageView) rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      missingId = "crown";
      AppCompatImageView crown = (AppCompatImageView) rootView.findViewById(R.id.crown);
      if (crown == null) {
        break missingId;
      }

      missingId = "toastTestId";
      AppCompatTextView toastTestId = (AppCompatTextView) rootView.findViewById(R.id.toast_test_id);
      if (toastTestId == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SubscribeToastViewBinding((ConstraintLayout) rootView, backId, closeId, crown,
          toastTestId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
