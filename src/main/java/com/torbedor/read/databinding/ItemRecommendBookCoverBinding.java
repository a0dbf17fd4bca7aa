/*
 * Binds the item_recommend_book_cover layout, a ConstraintLayout root containing an ImageView
 * cover and a plain View mask, held as final fields. inflate produces the view tree and calls
 * bind, which looks up both ids and constructs the binding only when each is found. Otherwise it
 * throws with the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecommendBookCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as a plain View since bind fetches it without a narrower type.
   */
  @NonNull
  public final View mask;

  public ItemRecommendBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull View mask) {
    this.rootView = rootView;
    this.cover = cover;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBookCoverBinding bind(@NonNull View rootView) {
    String missingId;
    // ivCover is checked before vMask, so only the first absent id reaches the exception message.
    // For example, a layout lacking both reports ivCover.
    missingId: {
      ImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        missingId = "ivCover";
        break missingId;
      }

      View mask = rootView.findViewById(R.id.v_mask);
      if (mask == null) {
        missingId = "vMask";
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemRecommendBookCoverBinding((ConstraintLayout) rootView, cover, mask);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
