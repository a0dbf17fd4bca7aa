/*
 * Binds the eight views of the applovin_max_native_manual_layout resource to final fields, for
 * code that fills a native ad layout by hand. inflate creates the tree and hands it to bind. bind
 * finds each view by id in a fixed order and either returns a complete instance or throws on the
 * first id it cannot find. getRoot returns the outer ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Most field names drop the max_view_id prefix of their ids, while textView matches its plain
 * text_view id. Only the ids have to exist in the layout.
 */
public final class ApplovinMaxNativeManualLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView advertiserTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final FrameLayout optionsView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView textView;

  public ApplovinMaxNativeManualLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertiserTextView, @NonNull TextView bodyTextView,
      @NonNull Button ctaButton, @NonNull ImageView iconImageView,
      @NonNull FrameLayout mediaViewContainer, @NonNull FrameLayout optionsView,
      @NonNull TextView titleTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.optionsView = optionsView;
    this.titleTextView = titleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a layout that lacks any of the eight ids fails here at
   * creation, not later when a field is used.
   */
  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately, so bind is
    // given the inflated root and not the parent.
    View root = inflater.inflate(R.layout.applovin_max_native_manual_layout, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through findViewById on rootView, so the views may sit at any depth in its tree.
   * The root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      // Error labels use the camel-cased id. A missing max_view_id_cta_button is reported as
      // "Missing required view with ID: maxViewIdCtaButton", not as ctaButton.
      missingId = "maxViewIdAdvertiserTextView";
      TextView advertiserTextView = rootView.findViewById(R.id.max_view_id_advertiser_text_view);
      if (advertiserTextView == null) {
        break missingId;
      }

      missingId = "maxViewIdBodyTextView";
      TextView bodyTextView = rootView.findViewById(R.id.max_view_id_body_text_view);
      if (bodyTextView == null) {
        break missingId;
      }

      missingId = "maxViewIdCtaButton";
      Button ctaButton = rootView.findViewById(R.id.max_view_id_cta_button);
      if (ctaButton == null) {
        break missingId;
      }

      missingId = "maxViewIdIconImageView";
      ImageView iconImageView = rootView.findViewById(R.id.max_view_id_icon_image_view);
      if (iconImageView == null) {
        break missingId;
      }

      missingId = "maxViewIdMediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(R.id.max_view_id_media_view_container);
      if (mediaViewContainer == null) {
        break missingId;
      }

      missingId = "maxViewIdOptionsView";
      FrameLayout optionsView = rootView.findViewById(R.id.max_view_id_options_view);
      if (optionsView == null) {
        break missingId;
      }

      missingId = "maxViewIdTitleTextView";
      TextView titleTextView = rootView.findViewById(R.id.max_view_id_title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      // text_view is looked up last, so it is reported missing only when all seven earlier views
      // were found.
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ApplovinMaxNativeManualLayoutBinding((ConstraintLayout) rootView,
          advertiserTextView, bodyTextView, ctaButton, iconImageView, mediaViewContainer,
          optionsView, titleTextView, textView);
    }
    // Only a break reaches this line, and missingId then names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
