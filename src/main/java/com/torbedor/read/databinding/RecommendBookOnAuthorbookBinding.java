/*
 * Gives typed access to the views of the recommend_book_on_authorbook layout, so callers reach the
 * title, divider, grid, content container and bookstore button without repeated lookups. Both
 * inflate methods build the view tree and then hand it to bind. Callers who already hold the tree
 * call bind directly. bind finds each child by id in a fixed order and builds the object only when
 * all five are found; the first one absent stops the search with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class RecommendBookOnAuthorbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final MaterialButton goToBookstore;

  @NonNull
  public final LinearLayout guessLikeContent;

  @NonNull
  public final LimitGridView recommendBookGridView;

  @NonNull
  public final TextView title;

  /**
   * Stores the references exactly as passed with no checks, so only bind guarantees that every
   * view is present.
   */
  public RecommendBookOnAuthorbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull MaterialButton goToBookstore,
      @NonNull LinearLayout guessLikeContent, @NonNull LimitGridView recommendBookGridView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.goToBookstore = goToBookstore;
    this.guessLikeContent = guessLikeContent;
    this.recommendBookGridView = recommendBookGridView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build the root's
    // layout params from it while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.recommend_book_on_authorbook, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the first view not
    // found; views after that one are never looked up.
    missingId: {
      missingId = "divider2";
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      missingId = "goToBookstore";
      MaterialButton goToBookstore = rootView.findViewById(R.id.go_to_bookstore);
      if (goToBookstore == null) {
        break missingId;
      }

      missingId = "guessLikeContent";
      LinearLayout guessLikeContent = rootView.findViewById(R.id.guess_like_content);
      if (guessLikeContent == null) {
        break missingId;
      }

      missingId = "recommendBookGridView";
      LimitGridView recommendBookGridView = rootView.findViewById(R.id.recommend_book_grid_view);
      if (recommendBookGridView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // ends in a ClassCastException instead of the missing-view message.
      return new RecommendBookOnAuthorbookBinding((ConstraintLayout) rootView, divider2, goToBookstore,
          guessLikeContent, recommendBookGridView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
