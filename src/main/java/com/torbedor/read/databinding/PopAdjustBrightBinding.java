/*
 * Binds the pop_adjust_bright layout, a LinearLayout root with two ImageViews and a Slider. The
 * inflate overloads build the layout and delegate to bind, which finds the three children by id in
 * order and stores them with the root in final fields. Code that receives a binding can therefore
 * use every field without null checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAdjustBrightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  public PopAdjustBrightBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Slider readBrightAdjustGroupId) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is done by addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_adjust_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustBrightBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      missingId = "brightRightIcon";
      ImageView brightRightIcon = rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      missingId = "readBrightAdjustGroupId";
      // The view at read_bright_adjust_group_id must be a Slider, or the assignment throws
      // ClassCastException.
      Slider readBrightAdjustGroupId = rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopAdjustBrightBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          readBrightAdjustGroupId);
    }
    // The message names the first absent view; for example, with bright_left_icon present and
    // bright_right_icon absent, it ends in brightRightIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
