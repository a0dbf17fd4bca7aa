/*
 * Binds the item_pop_new_user_two_books layout, a FrameLayout root holding two ImageViews exposed
 * as coverLeft and coverRight. inflate creates the tree and passes it to bind, which finds both
 * images by id and builds the binding, or throws naming the first id that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserTwoBooksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverLeft;

  @NonNull
  public final ImageView coverRight;

  public ItemPopNewUserTwoBooksBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverLeft, @NonNull ImageView coverRight) {
    this.rootView = rootView;
    this.coverLeft = coverLeft;
    this.coverRight = coverRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pop_new_user_two_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding bind(@NonNull View rootView) {
    String missingId;
    // ivCoverL is checked first, so a layout missing both images reports ivCoverL. Breaking out of
    // the block skips the return and reaches the throw.
    missingId: {
      ImageView coverLeft = rootView.findViewById(R.id.iv_cover_l);
      if (coverLeft == null) {
        missingId = "ivCoverL";
        break missingId;
      }

      ImageView coverRight = rootView.findViewById(R.id.iv_cover_r);
      if (coverRight == null) {
        missingId = "ivCoverR";
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemPopNewUserTwoBooksBinding((FrameLayout) rootView, coverLeft, coverRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
