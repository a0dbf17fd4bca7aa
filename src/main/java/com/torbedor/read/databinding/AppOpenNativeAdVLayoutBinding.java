/*
 * Holds typed references to the views of the app_open_native_ad_v_layout resource, so callers can
 * fill the ad without looking each view up again. Both inflate overloads end in bind, which
 * searches the tree once per required view. bind builds an instance only when all nine are found,
 * and otherwise throws an exception naming the first one that is absent. The constructor only
 * stores what bind passes in. getRoot hands back the outer ConstraintLayout that the caller places
 * on screen.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor. nativeAdView is a second ConstraintLayout
 * with its own id, kept apart from rootView, which is the top of the tree.
 */
public final class AppOpenNativeAdVLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  @NonNull
  public final Space bottomBottomSpace;

  @NonNull
  public final Space bottomTopSpace;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final ConstraintLayout nativeAdView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public AppOpenNativeAdVLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull AppCompatTextView bodyTextView,
      @NonNull Space bottomBottomSpace, @NonNull Space bottomTopSpace,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull FrameLayout mediaViewContainer, @NonNull ConstraintLayout nativeAdView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.bottomBottomSpace = bottomBottomSpace;
    this.bottomTopSpace = bottomTopSpace;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdView = nativeAdView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the object that bind cast, which is either the view inflate created or the view a
   * caller passed to bind directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached,
    // so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes become layout parameters for that
    // container. Passing false stops the inflater from attaching the root, which would make it
    // return the parent; bind then always receives the layout's own root.
    View root = inflater.inflate(R.layout.app_open_native_ad_v_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all nine ids. rootView itself must be a ConstraintLayout,
   * because it is cast when the result is built.
   */
  @NonNull
  public static AppOpenNativeAdVLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "adOptionsView";
      FrameLayout adOptionsView = rootView.findViewById(R.id.ad_options_view);
      if (adOptionsView == null) {
        break missingId;
      }

      missingId = "bodyTextView";
      AppCompatTextView bodyTextView = rootView.findViewById(R.id.body_text_view);
      if (bodyTextView == null) {
        break missingId;
      }

      // The reported name follows the resource id, not the field. A missing bottom_bottom_id gives
      // "Missing required view with ID: bottomBottomId", not bottomBottomSpace.
      missingId = "bottomBottomId";
      Space bottomBottomSpace = rootView.findViewById(R.id.bottom_bottom_id);
      if (bottomBottomSpace == null) {
        break missingId;
      }

      missingId = "bottomTopId";
      Space bottomTopSpace = rootView.findViewById(R.id.bottom_top_id);
      if (bottomTopSpace == null) {
        break missingId;
      }

      missingId = "ctaButton";
      AppCompatButton ctaButton = rootView.findViewById(R.id.cta_button);
      if (ctaButton == null) {
        break missingId;
      }

      missingId = "iconImageView";
      ShapeableImageView iconImageView = rootView.findViewById(R.id.icon_image_view);
      if (iconImageView == null) {
        break missingId;
      }

      missingId = "mediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(R.id.media_view_container);
      if (mediaViewContainer == null) {
        break missingId;
      }

      missingId = "nativeAdV";
      ConstraintLayout nativeAdView = rootView.findViewById(R.id.native_ad_v);
      if (nativeAdView == null) {
        break missingId;
      }

      missingId = "titleTextView";
      AppCompatTextView titleTextView = rootView.findViewById(R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, even when all nine children exist.
      return new AppOpenNativeAdVLayoutBinding((ConstraintLayout) rootView, adOptionsView,
          bodyTextView, bottomBottomSpace, bottomTopSpace, ctaButton, iconImageView,
          mediaViewContainer, nativeAdView, titleTextView);
    }
    // The labelled block is left only by a break, so at this point missingId holds the name of the
    // failed lookup. The failure surfaces as a NullPointerException instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
