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

public final class AppOpenNativeAdHLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  /**
   * The two Space views are bound like any other child, so removing either one from the layout
   * makes bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space bottomBottomId;

  @NonNull
  public final Space bottomTopId;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  /**
   * This ConstraintLayout is found by id inside the tree. findViewById also checks the root, so if
   * the root carries native_ad_h, this field and rootView refer to the same view.
   */
  @NonNull
  public final ConstraintLayout nativeAdH;

  @NonNull
  public final AppCompatTextView titleTextView;

  public AppOpenNativeAdHLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull AppCompatTextView bodyTextView,
      @NonNull Space bottomBottomId, @NonNull Space bottomTopId, @NonNull AppCompatButton ctaButton,
      @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
      @NonNull ConstraintLayout nativeAdH, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.bottomBottomId = bottomBottomId;
    this.bottomTopId = bottomTopId;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdH = nativeAdH;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads here, a true attachToParent needs a non-null parent,
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.app_open_native_ad_h_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ad_options_view;
      FrameLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        missingId = "adOptionsView";
        break missingId;
      }

      id = R.id.body_text_view;
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        missingId = "bodyTextView";
        break missingId;
      }

      id = R.id.bottom_bottom_id;
      // Each lookup is typed by assignment. If the layout puts another widget type under one of
      // these ids, it throws ClassCastException here rather than the NullPointerException below.
      Space bottomBottomId = rootView.findViewById(id);
      if (bottomBottomId == null) {
        missingId = "bottomBottomId";
        break missingId;
      }

      id = R.id.bottom_top_id;
      Space bottomTopId = rootView.findViewById(id);
      if (bottomTopId == null) {
        missingId = "bottomTopId";
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        missingId = "ctaButton";
        break missingId;
      }

      id = R.id.icon_image_view;
      ShapeableImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        missingId = "iconImageView";
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        missingId = "mediaViewContainer";
        break missingId;
      }

      // If native_ad_h and title_text_view are both absent, only "nativeAdH" is reported, because
      // the block exits at its first break.
      id = R.id.native_ad_h;
      ConstraintLayout nativeAdH = rootView.findViewById(id);
      if (nativeAdH == null) {
        missingId = "nativeAdH";
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        missingId = "titleTextView";
        break missingId;
      }

      // The root is cast last, after all nine lookups pass, so a root of another type fails only
      // at this point.
      return new AppOpenNativeAdHLayoutBinding((ConstraintLayout) rootView, adOptionsView,
          bodyTextView, bottomBottomId, bottomTopId, ctaButton, iconImageView, mediaViewContainer,
          nativeAdH, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
