/*
 * Binds the cartoon_download_edit_top layout to typed fields: a RelativeLayout root containing an
 * image view, a nested RelativeLayout and two text views. Callers inflate through either overload,
 * and both end in bind. bind looks up the four children in order, reports the first missing one by
 * name, and casts the root only after all four are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadEditTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cartoonDownloadCancle;

  /**
   * findViewById also checks rootView itself, so this field is the same object as rootView only if
   * the root carries cartoon_download_edit_layout.
   */
  @NonNull
  public final RelativeLayout cartoonDownloadEditLayout;

  @NonNull
  public final TextView cartoonDownloadSelect;

  @NonNull
  public final TextView cartoonDownloadTitle;

  public CartoonDownloadEditTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cartoonDownloadCancle,
      @NonNull RelativeLayout cartoonDownloadEditLayout,
      @NonNull TextView cartoonDownloadSelect, @NonNull TextView cartoonDownloadTitle) {
    this.rootView = rootView;
    this.cartoonDownloadCancle = cartoonDownloadCancle;
    this.cartoonDownloadEditLayout = cartoonDownloadEditLayout;
    this.cartoonDownloadSelect = cartoonDownloadSelect;
    this.cartoonDownloadTitle = cartoonDownloadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.cartoon_download_edit_top, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonDownloadCancle";
      // This view is checked first, so when several ids are absent the error names
      // cartoonDownloadCancle.
      ImageView cartoonDownloadCancle = rootView.findViewById(R.id.cartoon_download_cancle);
      if (cartoonDownloadCancle == null) {
        break missingId;
      }

      missingId = "cartoonDownloadEditLayout";
      RelativeLayout cartoonDownloadEditLayout =
          rootView.findViewById(R.id.cartoon_download_edit_layout);
      if (cartoonDownloadEditLayout == null) {
        break missingId;
      }

      missingId = "cartoonDownloadSelect";
      TextView cartoonDownloadSelect = rootView.findViewById(R.id.cartoon_download_select);
      if (cartoonDownloadSelect == null) {
        break missingId;
      }

      missingId = "cartoonDownloadTitle";
      TextView cartoonDownloadTitle = rootView.findViewById(R.id.cartoon_download_title);
      if (cartoonDownloadTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new CartoonDownloadEditTopBinding((RelativeLayout) rootView, cartoonDownloadCancle,
          cartoonDownloadEditLayout, cartoonDownloadSelect, cartoonDownloadTitle);
    }
    // For example, a layout lacking only cartoon_download_title reaches this line with missingId
    // equal to cartoonDownloadTitle, after the first three lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
