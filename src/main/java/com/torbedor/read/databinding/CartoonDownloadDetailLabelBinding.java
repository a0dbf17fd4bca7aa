/*
 * Binds a cartoon_download_detail_label layout, a LinearLayout root with one text view and one
 * plain view, to typed fields. Every inflate path ends in bind, which requires both ids to be
 * present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadDetailLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadLabel;

  /**
   * Looked up as a plain View, so any view type carrying cartoon_download_label_line satisfies
   * bind.
   */
  @NonNull
  public final View cartoonDownloadLabelLine;

  public CartoonDownloadDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadLabel, @NonNull View cartoonDownloadLabelLine) {
    this.rootView = rootView;
    this.cartoonDownloadLabel = cartoonDownloadLabel;
    this.cartoonDownloadLabelLine = cartoonDownloadLabelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller gets a root that is not in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when parent is given; here parent only informs the
    // root's layout params.
    View root = inflater.inflate(R.layout.cartoon_download_detail_label, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonDownloadLabel";
      TextView cartoonDownloadLabel = rootView.findViewById(R.id.cartoon_download_label);
      if (cartoonDownloadLabel == null) {
        break missingId;
      }

      missingId = "cartoonDownloadLabelLine";
      View cartoonDownloadLabelLine = rootView.findViewById(R.id.cartoon_download_label_line);
      if (cartoonDownloadLabelLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CartoonDownloadDetailLabelBinding((LinearLayout) rootView, cartoonDownloadLabel,
          cartoonDownloadLabelLine);
    }
    // For example, if cartoon_download_label is missing, bind throws with cartoonDownloadLabel and
    // never looks for the line view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
