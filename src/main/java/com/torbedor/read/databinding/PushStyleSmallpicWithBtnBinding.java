/*
 * Binds the push_style_smallpic_with_btn layout, a RelativeLayout root holding an action Button,
 * an icon, a background image and title and content texts. The two inflate overloads create the
 * tree and pass its root to bind, which looks the five children up in a fixed order, starting with
 * the button. When all are present it returns the binding; otherwise it throws a
 * NullPointerException naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleSmallpicWithBtnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as Button, so the view under btn_action must be a Button or a subclass; another type
   * makes the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public PushStyleSmallpicWithBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView icon, @NonNull ImageView bgImage,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.bgImage = bgImage;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.push_style_smallpic_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "btnAction";
      // btn_action, tv_content and tv_title are read from com.torbedor.read.storyroom.R.Id, while
      // the image ids come from this module's R. The layout must match both sets.
      Button actionButton = rootView.findViewById(R.id.btn_action);
      if (actionButton == null) {
        break missingId;
      }

      missingId = "ivIcon";
      // Shares the ids iv_icon and iv_smallpic_bg with the push_style_smallpic binding; unlike
      // that one, this binding has no time text.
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
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast to RelativeLayout throws if the
      // root has another type.
      return new PushStyleSmallpicWithBtnBinding((RelativeLayout) rootView, actionButton, icon,
          bgImage, contentText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
