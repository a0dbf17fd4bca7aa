/*
 * Keeps typed references to the three views of the read_interstitial_ad_layout resource. inflate
 * adds that layout's content directly to the caller's parent and then binds against the parent, so
 * getRoot returns the parent rather than a separately inflated view. bind can also be called on an
 * existing tree; it resolves each id beneath its root with findViewById and builds the holder only
 * when all three are found, otherwise it throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadInterstitialAdLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind searched; when built through inflate this is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout adViewRoot;

  @NonNull
  public final TextView tvAdWatchVideo;

  @NonNull
  public final TextView tvDefault;

  public ReadInterstitialAdLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout adViewRoot, @NonNull TextView tvAdWatchVideo,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.adViewRoot = adViewRoot;
    this.tvAdWatchVideo = tvAdWatchVideo;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so bind must
    // search parent to find them.
    inflater.inflate(R.layout.read_interstitial_ad_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Example: if both tvAdWatchVideo and tvDefault are absent, adViewRoot is found, the break
      // happens at tvAdWatchVideo, and tv_default is never searched.
      id = R.id.ad_view_root;
      missingName = "adViewRoot";
      LinearLayout adViewRoot = rootView.findViewById(id);
      if (adViewRoot == null) {
        break missingId;
      }

      id = R.id.tv_ad_watch_video;
      missingName = "tvAdWatchVideo";
      TextView tvAdWatchVideo = rootView.findViewById(id);
      if (tvAdWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_default;
      missingName = "tvDefault";
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      return new ReadInterstitialAdLayoutBinding(rootView, adViewRoot, tvAdWatchVideo, tvDefault);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
