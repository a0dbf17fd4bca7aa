/*
 * Gives typed access to the views of R.layout.layout_floating_continue_read: a ConstraintLayout
 * root with a button, a cover image, a close icon and two text fields. inflate creates the tree
 * and always ends in bind. bind finds the five children by id in a fixed order and stops at the
 * first one that is missing. The resulting object keeps fixed references, and getRoot returns the
 * root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutFloatingContinueReadBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this field is only ever set through that cast or
   * through a direct constructor call.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass in the layout with this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnContinueRead;

  @NonNull
  public final ImageFilterView ivContinueReadBookCover;

  @NonNull
  public final AppCompatImageView ivContinueReadClose;

  @NonNull
  public final AppCompatTextView tvContinueReadBookName;

  @NonNull
  public final AppCompatTextView tvContinueReadPosition;

  /**
   * Takes the references as given, without null checks; bind is the path that guarantees each one
   * was found.
   */
  public LayoutFloatingContinueReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueRead, @NonNull ImageFilterView ivContinueReadBookCover,
      @NonNull AppCompatImageView ivContinueReadClose,
      @NonNull AppCompatTextView tvContinueReadBookName,
      @NonNull AppCompatTextView tvContinueReadPosition) {
    this.rootView = rootView;
    this.btnContinueRead = btnContinueRead;
    this.ivContinueReadBookCover = ivContinueReadBookCover;
    this.ivContinueReadClose = ivContinueReadClose;
    this.tvContinueReadBookName = tvContinueReadBookName;
    this.tvContinueReadPosition = tvContinueReadPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That keeps the cast in bind working even when a parent is given.
    View root = inflater.inflate(R.layout.layout_floating_continue_read, parent, false);
    // A true flag with a null parent fails here with NullPointerException before any binding takes
    // place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      // The id constant is named with a capital C, unlike the other ids, and it must match the
      // layout exactly or this lookup returns null.
      id = R.id.btn_Continue_read;
      missingId = "btnContinueRead";
      TextView btnContinueRead = (TextView) rootView.findViewById(id);
      if (btnContinueRead == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_book_cover;
      missingId = "ivContinueReadBookCover";
      // ImageFilterView comes from the ConstraintLayout utils package. If the view with this id
      // has any other type, the cast throws ClassCastException.
      ImageFilterView ivContinueReadBookCover = (ImageFilterView) rootView.findViewById(id);
      if (ivContinueReadBookCover == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_close;
      missingId = "ivContinueReadClose";
      AppCompatImageView ivContinueReadClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivContinueReadClose == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_book_name;
      missingId = "tvContinueReadBookName";
      AppCompatTextView tvContinueReadBookName = (AppCompatTextView) rootView.findViewById(id);
      if (tvContinueReadBookName == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_position;
      missingId = "tvContinueReadPosition";
      AppCompatTextView tvContinueReadPosition = (AppCompatTextView) rootView.findViewById(id);
      if (tvContinueReadPosition == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new LayoutFloatingContinueReadBinding((ConstraintLayout) rootView, btnContinueRead,
          ivContinueReadBookCover, ivContinueReadClose, tvContinueReadBookName,
          tvContinueReadPosition);
    }
    // missingId holds the field name of the first view not found, not the resource id. For
    // example, a missing close icon gives "Missing required view with ID: ivContinueReadClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
