/*
 * Wraps the mission_detail_gift_item_layout layout in an object holding its bottom-line linear
 * root, one image and two text views. inflate produces the tree and delegates to bind. bind looks
 * the three children up in a fixed order and stops at the first one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MissionDetailGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftStatus;

  @NonNull
  public final TextView giftText;

  public MissionDetailGiftItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView giftStatus, @NonNull TextView giftText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftStatus = giftStatus;
    this.giftText = giftText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true the root is added
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.mission_detail_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name recorded for the error message follows the layout id, so a missing giftImage is
      // reported as missionDetailGiftIv.
      missingId = "missionDetailGiftIv";
      ImageView giftImage = rootView.findViewById(R.id.mission_detail_gift_iv);
      if (giftImage == null) {
        break missingId;
      }

      // Each name is set before its lookup, so the exception names the view that failed; views
      // after it are never looked up.
      missingId = "missionDetailGiftStatus";
      TextView giftStatus = rootView.findViewById(R.id.mission_detail_gift_status);
      if (giftStatus == null) {
        break missingId;
      }

      missingId = "missionDetailGiftText";
      TextView giftText = rootView.findViewById(R.id.mission_detail_gift_text);
      if (giftText == null) {
        break missingId;
      }

      // If the inflated root is not a BottomLineLinearLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new MissionDetailGiftItemLayoutBinding((BottomLineLinearLayout) rootView, giftImage,
          giftStatus, giftText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
