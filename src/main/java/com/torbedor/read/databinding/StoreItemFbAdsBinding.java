/*
 * Binds the store_item_fb_ads layout, a ConstraintLayout with a divider, a ShapeableImageView
 * cover, a MaterialButton and two text views. The inflate overloads create the tree and hand its
 * root to bind. bind finds the five children by ID and returns a binding holding them, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemFbAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any widget under R.id.divider3 without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MaterialButton readButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public StoreItemFbAdsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView coverImage, @NonNull MaterialButton readButton,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.coverImage = coverImage;
    this.readButton = readButton;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts;
    // attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_fb_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemFbAdsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before every lookup so that the break, wherever it happens, carries
    // the name of the view just searched; a missing mbtn_read gives "Missing required view with
    // ID: mbtnRead".
    missingId: {
      missingId = "divider3";
      View divider = rootView.findViewById(R.id.divider3);
      if (divider == null) {
        break missingId;
      }

      missingId = "ivCover";
      ShapeableImageView coverImage =
          (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "mbtnRead";
      MaterialButton readButton = (MaterialButton) rootView.findViewById(R.id.mbtn_read);
      if (readButton == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView descText = (TextView) rootView.findViewById(R.id.tv_desc);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText =
          (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new StoreItemFbAdsBinding((ConstraintLayout) rootView, divider, coverImage, readButton,
          descText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
