/*
 * Binds the feedback_layout views. inflate builds the tree and hands its root to bind, which finds
 * a FragmentFrameLayout by id and keeps it with the root, also cast to FragmentFrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout rootLayout;

  public FeedbackLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, since the parent only gives layout parameters. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.feedback_root_layout;
    // findViewById also matches the view it is called on, so if the root carries this id, both
    // fields hold the same object.
    FragmentFrameLayout rootLayout = rootView.findViewById(id);
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("feedbackRootLayout"));
    }

    // The cast throws ClassCastException for any other root type.
    return new FeedbackLayoutBinding((FragmentFrameLayout) rootView, rootLayout);
  }
}
