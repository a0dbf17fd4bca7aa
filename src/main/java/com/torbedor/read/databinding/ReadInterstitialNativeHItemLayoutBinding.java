/*
 * Keeps typed references to the views of the read_interstitial_native_h_item_layout resource,
 * whose root must be a ConstraintLayout. Both inflate overloads build the layout unattached, add
 * it to a parent only when asked, and hand the root to bind; bind can also wrap a tree inflated
 * elsewhere. bind resolves six child ids under the root, casts the root, and passes all seven
 * views to the constructor, after which the final fields never change.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReadInterstitialNativeHItemLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts it from View, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  @NonNull
  public final ConstraintLayout clAdCard;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  public ReadInterstitialNativeHItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyTextView, @NonNull ConstraintLayout clAdCard,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull FrameLayout mediaViewContainer, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clAdCard = clAdCard;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to create the root's layout params for, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the layout's own root; addView then attaches it explicitly.
    View root = inflater.inflate(R.layout.read_interstitial_native_h_item_layout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Example: with ctaButton and titleTextView both absent, bodyTextView and clAdCard are
      // found, the check at ctaButton breaks out, and the message names ctaButton.
      id = R.id.body_text_view;
      missingName = "bodyTextView";
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // findViewById also tests the root itself, so if the root carried cl_ad_card this field
      // would hold the same object as rootView.
      id = R.id.cl_ad_card;
      missingName = "clAdCard";
      ConstraintLayout clAdCard = rootView.findViewById(id);
      if (clAdCard == null) {
        break missingId;
      }

      id = R.id.cta_button;
      missingName = "ctaButton";
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      missingName = "iconImageView";
      ShapeableImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      missingName = "mediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      missingName = "titleTextView";
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ReadInterstitialNativeHItemLayoutBinding((ConstraintLayout) rootView, bodyTextView,
          clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
