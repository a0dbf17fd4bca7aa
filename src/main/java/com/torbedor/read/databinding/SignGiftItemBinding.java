/*
 * Binds the sign_gift_item layout, a ConstraintLayout root with two TextViews and an ImageView, to
 * typed fields. Both inflate methods delegate to bind, which finds the three children by ID and
 * either builds the binding or throws with the name of the first missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SignGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView signItemDay;

  @NonNull
  public final ImageView signItemImage;

  @NonNull
  public final TextView signItemState;

  public SignGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signItemDay,
      @NonNull ImageView signItemImage, @NonNull TextView signItemState) {
    this.rootView = rootView;
    this.signItemDay = signItemDay;
    this.signItemImage = signItemImage;
    this.signItemState = signItemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching is done below, so bind receives
    // the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks signItemDay, signItemImage and signItemState in that order. With only sign_item_image
   * absent, the exception reads "Missing required view with ID: signItemImage". The root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static SignGiftItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    missingId: {
      missingId = "signItemDay";
      TextView signItemDay = (TextView) rootView.findViewById(R.id.sign_item_day);
      if (signItemDay == null) {
        break missingId;
      }

      missingId = "signItemImage";
      ImageView signItemImage = (ImageView) rootView.findViewById(R.id.sign_item_image);
      if (signItemImage == null) {
        break missingId;
      }

      missingId = "signItemState";
      TextView signItemState = (TextView) rootView.findViewById(R.id.sign_item_state);
      if (signItemState == null) {
        break missingId;
      }

      return new SignGiftItemBinding((ConstraintLayout) rootView, signItemDay, signItemImage,
          signItemState);
    }
    // Reached only through a break, so missingId names the first missing view rather than all of
    // them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
