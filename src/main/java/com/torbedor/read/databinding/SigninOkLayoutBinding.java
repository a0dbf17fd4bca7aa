/*
 * Gives typed access to the views of the signin_ok_layout resource, whose root is a LinearLayout.
 * The inflate overloads inflate that resource without attaching it, optionally add it to a parent,
 * and pass it to bind. bind checks eleven children in a fixed order and returns a holder that has
 * them all, or throws on the first one it cannot find. The text views, buttons and containers
 * exposed here are the only state; the class keeps no other data.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SigninOkLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. Every lookup in bind searches below this view, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llSignRewardsTip;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final AppCompatTextView tvContinuousSignLabel;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvTop;

  public SigninOkLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull Button btnNewWatchAdVideo, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llSignRewardsTip,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvBottom,
      @NonNull AppCompatTextView tvContinuousSignLabel, @NonNull TextView tvMid,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTop = layoutTop;
    this.llSignRewardsTip = llSignRewardsTip;
    this.rewardedLayout = rewardedLayout;
    this.tvBottom = tvBottom;
    this.tvContinuousSignLabel = tvContinuousSignLabel;
    this.tvMid = tvMid;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps whatever
    // layout params inflation gives it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the result is the inflated root and not the parent.
    // The optional addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.signin_ok_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninOkLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // The order of the checks decides which name is reported. If both tv_mid and tv_top are
    // absent, for example, the message names "tvMid", because the tvMid check comes first and the
    // block exits there.
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewWatchAdVideo";
      Button btnNewWatchAdVideo = (Button) rootView.findViewById(R.id.btn_new_watch_ad_video);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = (ImageView) rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = (LinearLayout) rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "llSignRewardsTip";
      LinearLayout llSignRewardsTip = (LinearLayout) rootView.findViewById(R.id.ll_sign_rewards_tip);
      if (llSignRewardsTip == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvContinuousSignLabel";
      // The cast needs an AppCompatTextView or a subclass at this ID; a plain TextView there
      // throws ClassCastException instead of the missing-view error.
      AppCompatTextView tvContinuousSignLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_continuous_sign_label);
      if (tvContinuousSignLabel == null) {
        break missingId;
      }

      missingId = "tvMid";
      TextView tvMid = (TextView) rootView.findViewById(R.id.tv_mid);
      if (tvMid == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null, so each @NonNull field of the new
      // holder is filled.
      return new SigninOkLayoutBinding((LinearLayout) rootView, adLayout, btnNewWatchAdVideo,
          imageClose, layout, layoutTop, llSignRewardsTip, rewardedLayout, tvBottom,
          tvContinuousSignLabel, tvMid, tvTop);
    }
    // Reached only through one of the breaks above; the message is the fixed prefix followed by
    // the name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
