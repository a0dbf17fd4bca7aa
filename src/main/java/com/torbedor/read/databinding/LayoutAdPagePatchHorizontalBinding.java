/*
 * Inflates or wraps the layout_ad_page_patch_horizontal layout and exposes its RelativeLayout root
 * and eight child views as final fields. inflate builds the view tree and passes its root to bind,
 * which resolves every child by id and constructs the binding only after all eight are found. Its
 * child set matches the vertical binding's except for the card container, which here is the
 * LinearLayout llAdCard rather than a RelativeLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class LayoutAdPagePatchHorizontalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final LinearLayout llAdCard;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Assigns each argument as given; the constructor does no lookup or null check, so a caller that
   * skips bind must pass every view itself.
   */
  public LayoutAdPagePatchHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull LinearLayout llAdCard, @NonNull LinearLayout llTitle,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.llAdCard = llAdCard;
    this.llTitle = llTitle;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, not the parent, which
    // is what bind expects; parent still provides layout params, and attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_page_patch_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String name;
    // name is set before every lookup, so when a break leaves this labeled block it holds the
    // field of the first view not found. Example: if ad_options_view through icon_image_view
    // resolve but ll_ad_card does not, the message ends in "llAdCard" and the three later lookups
    // are skipped.
    missingId: {
      id = R.id.ad_options_view;
      name = "adOptionsView";
      FrameLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      name = "bodyTextView";
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      name = "ctaButton";
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      name = "iconImageView";
      // The result is cast to ShapeableImageView on assignment, so the layout's icon view must be
      // that class or a subclass, or bind throws a ClassCastException.
      ShapeableImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.ll_ad_card;
      name = "llAdCard";
      LinearLayout llAdCard = rootView.findViewById(id);
      if (llAdCard == null) {
        break missingId;
      }

      id = R.id.ll_title;
      name = "llTitle";
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      name = "mediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      name = "titleTextView";
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout.
      return new LayoutAdPagePatchHorizontalBinding((RelativeLayout) rootView, adOptionsView,
          bodyTextView, ctaButton, iconImageView, llAdCard, llTitle, mediaViewContainer,
          titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
