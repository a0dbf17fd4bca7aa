/*
 * Inflates or wraps the layout_ad_read_bottom layout and exposes its ConstraintLayout root plus
 * eight child views, including a close image and an inner ConstraintLayout, as final fields.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only after all eight are found, throwing on the first that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutAdReadBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ConstraintLayout llAdParent;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores each argument unchanged with no lookup or null check, so callers that bypass bind must
   * supply every view.
   */
  public LayoutAdReadBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
      @NonNull AppCompatButton ctaButton, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout5, @NonNull ConstraintLayout llAdParent,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.ivClose = ivClose;
    this.linearLayout5 = linearLayout5;
    this.llAdParent = llAdParent;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root rather than the parent, which
    // bind needs; parent still provides layout params, and attaching by hand requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_ad_read_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdReadBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String name;
    // name is updated before each lookup, so a break from this labeled block leaves it naming the
    // first absent view. Example: if the three views before it are found but iv_close is not, the
    // message reads "Missing required view with ID: ivClose" and the remaining four ids are never
    // looked up.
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

      // This is the only id here taken from com.torbedor.read.storyroom.R. The layout's close
      // image must use that id.
      id = R.id.iv_close;
      name = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      name = "linearLayout5";
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.ll_ad_parent;
      name = "llAdParent";
      // findViewById also matches the view it is called on, so this lookup succeeds whether
      // ll_ad_parent is on a descendant or on the root; the result is cast to ConstraintLayout on
      // assignment.
      ConstraintLayout llAdParent = rootView.findViewById(id);
      if (llAdParent == null) {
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

      // The cast requires the root given to bind to be a ConstraintLayout.
      return new LayoutAdReadBottomBinding((ConstraintLayout) rootView, adOptionsView, bodyTextView,
          ctaButton, ivClose, linearLayout5, llAdParent, mediaViewContainer, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
