/*
 * Wraps the gesture back guide layout, a RelativeLayout holding an image and a text view, so
 * callers reach both through final fields set once in the constructor.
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

public final class OnlineGestureBackGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Stores the views as given without checking them; the NonNull annotations only document the
   * expectation.
   */
  public OnlineGestureBackGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; when attachToParent is true the root is added
    // with addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.online_gesture_back_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID; if the image is missing the text lookup is
   * skipped and the message reads Missing required view with ID: onlineGestureBackGuideImg.
   */
  @NonNull
  public static OnlineGestureBackGuideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "onlineGestureBackGuideImg";
      ImageView image = rootView.findViewById(R.id.online_gesture_back_guide_img);
      if (image == null) {
        break missingId;
      }

      missingId = "onlineGestureBackGuideText";
      TextView text = rootView.findViewById(R.id.online_gesture_back_guide_text);
      if (text == null) {
        break missingId;
      }

      return new OnlineGestureBackGuideBinding((RelativeLayout) rootView, image, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
