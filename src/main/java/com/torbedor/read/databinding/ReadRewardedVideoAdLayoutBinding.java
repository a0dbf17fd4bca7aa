/*
 * Binds the read_rewarded_video_ad_layout layout, giving typed access to its LinearLayout root and
 * ten descendants: three LinearLayouts, a RelativeLayout, a Button, an ImageView and four
 * TextViews. Callers either inflate a new tree, optionally attaching it to a parent, or pass an
 * existing root to bind. Both paths end in bind, which looks up each child in declaration order.
 * bind throws on the first absent one, so a constructed binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRewardedVideoAdLayoutBinding implements ViewBinding {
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
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView textEarVourches;

  @NonNull
  public final TextView tvDelayWatchVideo;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvSecond;

  /**
   * The constructor stores the references without checking them; bind is the path that guarantees
   * each one was found.
   */
  public ReadRewardedVideoAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewWatchAdVideo,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout, @NonNull LinearLayout layoutTime,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView textEarVourches,
      @NonNull TextView tvDelayWatchVideo, @NonNull TextView tvHour, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTime = layoutTime;
    this.rewardedLayout = rewardedLayout;
    this.textEarVourches = textEarVourches;
    this.tvDelayWatchVideo = tvDelayWatchVideo;
    this.tvHour = tvHour;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent container, so the root receives no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while leaving
    // attachment to the explicit addView below. That call dereferences parent, so it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.read_rewarded_video_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Ten lookups run in a fixed sequence, and the first null breaks out of the block. For
    // example, if ad_layout, btn_new_watch_ad_video and image_close resolve but layout does not,
    // the later six lookups are skipped and the message ends in "layout".
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewWatchAdVideo";
      Button btnNewWatchAdVideo = rootView.findViewById(R.id.btn_new_watch_ad_video);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      // Here the field name and the resource name are both "layout", so the reported name matches
      // the id as written in the layout file.
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutTime";
      LinearLayout layoutTime = rootView.findViewById(R.id.layout_time);
      if (layoutTime == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "textEarVourches";
      TextView textEarVourches = rootView.findViewById(R.id.text_ear_vourches);
      if (textEarVourches == null) {
        break missingId;
      }

      missingId = "tvDelayWatchVideo";
      TextView tvDelayWatchVideo = rootView.findViewById(R.id.tv_delay_watch_video);
      if (tvDelayWatchVideo == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvSecond";
      TextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root view type throws
      // ClassCastException instead of a missing-view error.
      return new ReadRewardedVideoAdLayoutBinding((LinearLayout) rootView, adLayout,
          btnNewWatchAdVideo, imageClose, layout, layoutTime, rewardedLayout, textEarVourches,
          tvDelayWatchVideo, tvHour, tvSecond);
    }
    // This runs only after a break. missingId then names the Java field, such as
    // "tvDelayWatchVideo", not the underscored resource name tv_delay_watch_video.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
