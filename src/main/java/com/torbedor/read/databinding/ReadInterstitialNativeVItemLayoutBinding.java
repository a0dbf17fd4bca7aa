/*
 * Keeps typed references to the views of the read_interstitial_native_v_item_layout resource,
 * whose root must be a ConstraintLayout. It binds the same six child ids as
 * ReadInterstitialNativeHItemLayoutBinding, but against a different layout. inflate creates the
 * layout without attaching it, adds it to parent when asked, and passes the root to bind; bind
 * finds each child under the root, casts the root and builds the holder, or throws at the first
 * missing view.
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

public final class ReadInterstitialNativeVItemLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the supplied view, so anything other than a
   * ConstraintLayout throws ClassCastException.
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

  public ReadInterstitialNativeVItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ReadInterstitialNativeVItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached instance; with no parent the inflater has no container to create the
    // root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInterstitialNativeVItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is left to addView so the inflater
    // returns the layout's own root for bind to cast, whereas passing true would return parent
    // instead.
    View root = inflater.inflate(R.layout.read_interstitial_native_v_item_layout, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInterstitialNativeVItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Example: if body_text_view is missing, the first check breaks at once and the message
      // names bodyTextView without any of the other five ids being searched.
      id = R.id.body_text_view;
      missingName = "bodyTextView";
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // findViewById also tests the root itself, so if the root carried cl_ad_card this field
      // would hold rootView.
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

      // The cast comes after every lookup succeeds, so missing children are reported ahead of a
      // wrong root type.
      return new ReadInterstitialNativeVItemLayoutBinding((ConstraintLayout) rootView, bodyTextView,
          clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
