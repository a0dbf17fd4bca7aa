/*
 * Holds typed references to the four child views of R.layout.new_signed_gift_item plus its
 * RelativeLayout root. inflate creates the layout, optionally adds it to a parent by hand, and
 * hands the root to bind. bind looks up each id in order, throws a NullPointerException naming the
 * first missing field, and otherwise builds the binding through the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignedGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutSigninedItem;

  @NonNull
  public final TextView signedItemDay;

  @NonNull
  public final ShapeableImageView signedItemImage;

  @NonNull
  public final TextView tvSignedItemState;

  public NewSignedGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSigninedItem, @NonNull TextView signedItemDay,
      @NonNull ShapeableImageView signedItemImage, @NonNull TextView tvSignedItemState) {
    this.rootView = rootView;
    this.layoutSigninedItem = layoutSigninedItem;
    this.signedItemDay = signedItemDay;
    this.signedItemImage = signedItemImage;
    this.tvSignedItemState = tvSignedItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the next lines, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_signed_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftItemBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // Each lookup records the field name and leaves the labelled block on a miss; without
    // R.id.signed_item_image the error reads "Missing required view with ID: signedItemImage", and
    // tv_signed_item_state is never searched.
    missingId: {
      id = R.id.layout_signined_item;
      RelativeLayout layoutSigninedItem = rootView.findViewById(id);
      if (layoutSigninedItem == null) {
        missingView = "layoutSigninedItem";
        break missingId;
      }

      id = R.id.signed_item_day;
      TextView signedItemDay = rootView.findViewById(id);
      if (signedItemDay == null) {
        missingView = "signedItemDay";
        break missingId;
      }

      id = R.id.signed_item_image;
      ShapeableImageView signedItemImage = rootView.findViewById(id);
      if (signedItemImage == null) {
        missingView = "signedItemImage";
        break missingId;
      }

      id = R.id.tv_signed_item_state;
      TextView tvSignedItemState = rootView.findViewById(id);
      if (tvSignedItemState == null) {
        missingView = "tvSignedItemState";
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all four children were found.
      return new NewSignedGiftItemBinding((RelativeLayout) rootView, layoutSigninedItem,
          signedItemDay, signedItemImage, tvSignedItemState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
