/*
 * Binds R.layout.layout_reading_mark_reward, a ConstraintLayout root with one image and one text
 * view, to typed final fields. inflate builds the tree and hands its root to bind, which looks up
 * the two children by id, casts each to its AppCompat type and constructs the object. A missing
 * child stops binding with a NullPointerException that names its field.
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

public final class LayoutReadingMarkRewardBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the incoming view to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReadingRewardIvouch;

  @NonNull
  public final AppCompatTextView tvReadingRewardText;

  /**
   * No checks are done here; the references are trusted to be those that bind found.
   */
  public LayoutReadingMarkRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReadingRewardIvouch,
      @NonNull AppCompatTextView tvReadingRewardText) {
    this.rootView = rootView;
    this.ivReadingRewardIvouch = ivReadingRewardIvouch;
    this.tvReadingRewardText = tvReadingRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root and the parent only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.layout_reading_mark_reward, parent, false);
    // attachToParent must come with a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_reading_reward_ivouch;
      missingId = "ivReadingRewardIvouch";
      // The cast throws ClassCastException unless the view under this id is an AppCompatImageView
      // or a subclass of it.
      AppCompatImageView ivReadingRewardIvouch = (AppCompatImageView) rootView.findViewById(id);
      if (ivReadingRewardIvouch == null) {
        break missingId;
      }

      id = R.id.tv_reading_reward_text;
      missingId = "tvReadingRewardText";
      AppCompatTextView tvReadingRewardText = (AppCompatTextView) rootView.findViewById(id);
      if (tvReadingRewardText == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new LayoutReadingMarkRewardBinding((ConstraintLayout) rootView, ivReadingRewardIvouch,
          tvReadingRewardText);
    }
    // Only a break leads here. If only the text view is absent, the message is "Missing required
    // view with ID: tvReadingRewardText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
