/*
 * Holds typed references to a ConstraintLayout row that contains four leaderboard entries, each
 * wrapped in its own BookStoreItemLeaderboardItemBinding. Callers either inflate the
 * book_store_item_leaderboard_4_item layout through an inflate method or pass an existing view to
 * bind, and both paths end in bind. bind resolves the four child views in order and binds each one
 * as soon as it is found. If a child is absent, bind stops and throws a NullPointerException that
 * names it, so a returned binding always has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemLeaderboard4ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem1;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem2;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem3;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem4;

  public BookStoreItemLeaderboard4ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem1,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem2,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem3,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem4) {
    this.rootView = rootView;
    this.bookItem1 = bookItem1;
    this.bookItem2 = bookItem2;
    this.bookItem3 = bookItem3;
    this.bookItem4 = bookItem4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull
      LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_4_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing one can be reported after the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_item_1;
      missingId = "bookItem1";
      View bookItem1 = rootView.findViewById(id);
      if (bookItem1 == null) {
        break missingId;
      }
      // Each included entry is bound right after it is found. If its own children are missing, the
      // nested bind throws with that child's name before the next book item is looked up.
      BookStoreItemLeaderboardItemBinding binding_bookItem1 = BookStoreItemLeaderboardItemBinding.bind(bookItem1);

      id = R.id.book_item_2;
      missingId = "bookItem2";
      View bookItem2 = rootView.findViewById(id);
      if (bookItem2 == null) {
        break missingId;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem2 = BookStoreItemLeaderboardItemBinding.bind(bookItem2);

      id = R.id.book_item_3;
      missingId = "bookItem3";
      View bookItem3 = rootView.findViewById(id);
      if (bookItem3 == null) {
        break missingId;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem3 = BookStoreItemLeaderboardItemBinding.bind(bookItem3);

      id = R.id.book_item_4;
      missingId = "bookItem4";
      View bookItem4 = rootView.findViewById(id);
      if (bookItem4 == null) {
        break missingId;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem4 = BookStoreItemLeaderboardItemBinding.bind(bookItem4);

      // The cast needs the passed view to be a ConstraintLayout. Any other root type fails with
      // ClassCastException, but only after all four lookups have succeeded.
      return new BookStoreItemLeaderboard4ItemBinding((ConstraintLayout) rootView, binding_bookItem1,
          binding_bookItem2, binding_bookItem3, binding_bookItem4);
    }
    // Reached only through a break, with missingId holding the first lookup that returned null.
    // For example, if the first two entries exist but the third does not, the message ends in
    // "bookItem3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
