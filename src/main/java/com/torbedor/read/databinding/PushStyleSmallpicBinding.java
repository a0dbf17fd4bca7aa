/*
 * Binds the push_style_smallpic layout: a RelativeLayout root with an icon, a background image and
 * title, content and time texts. Either inflate overload inflates the resource and hands the root
 * to bind, which also works on a tree inflated elsewhere. bind finds the five children in a fixed
 * order and returns the binding, or throws a NullPointerException naming the first id it could not
 * find.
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

public final class PushStyleSmallpicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public PushStyleSmallpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView bgImage, @NonNull TextView contentText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.bgImage = bgImage;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned view as the layout root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.push_style_smallpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleSmallpicBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      // Uses the snake case id iv_icon, unlike the camel case ivIcon id of the push_style_one
      // binding, although both report the same name ivIcon on failure.
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivSmallpicBg";
      ImageView bgImage = rootView.findViewById(R.id.iv_smallpic_bg);
      if (bgImage == null) {
        break missingId;
      }

      missingId = "tvContent";
      // tv_content and tv_title come from com.torbedor.read.storyroom.R.Id, not this module's R.
      // The layout must use those ids, or these lookups return null.
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTime";
      // A missing time view aborts the bind just as the others do; no child in this binding is
      // optional.
      TextView timeText = rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed and throws if the root is not a
      // RelativeLayout.
      return new PushStyleSmallpicBinding((RelativeLayout) rootView, icon, bgImage, contentText,
          timeText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
