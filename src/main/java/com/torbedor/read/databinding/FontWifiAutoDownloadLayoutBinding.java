/*
 * Binds the font_wifi_auto_download_layout resource to typed references: a RelativeLayout root and
 * two ImageViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the two child views by ID and either returns a holder for them or throws NullPointerException
 * naming the first one it cannot find. getRoot returns the inflated tree so the caller can put it
 * on screen.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontWifiAutoDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fontWifiAutoDownloadColseBotton;

  @NonNull
  public final ImageView fontWifiIcon;

  public FontWifiAutoDownloadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fontWifiAutoDownloadColseBotton, @NonNull ImageView fontWifiIcon) {
    this.rootView = rootView;
    this.fontWifiAutoDownloadColseBotton = fontWifiAutoDownloadColseBotton;
    this.fontWifiIcon = fontWifiIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and attachToParent has to be
    // false because there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is false, so the value returned is the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.font_wifi_auto_download_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "fontWifiAutoDownloadColseBotton";
      ImageView fontWifiAutoDownloadColseBotton =
          (ImageView) rootView.findViewById(R.id.font_wifi_auto_download_colse_botton);
      if (fontWifiAutoDownloadColseBotton == null) {
        break missingId;
      }

      missingId = "fontWifiIcon";
      ImageView fontWifiIcon = (ImageView) rootView.findViewById(R.id.font_wifi_icon);
      if (fontWifiIcon == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout, or this cast throws ClassCastException
      // instead of the missing-view exception.
      return new FontWifiAutoDownloadLayoutBinding((RelativeLayout) rootView,
          fontWifiAutoDownloadColseBotton, fontWifiIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
