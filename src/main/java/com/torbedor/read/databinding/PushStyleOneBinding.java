/*
 * Binds the push_style_one layout, a LinearLayout root with an icon and title, content and time
 * texts. Both inflate overloads inflate the resource and delegate to bind, which resolves the four
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public PushStyleOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.push_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleOneBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    missingId: {
      // This layout's ids are camel case, e.g. R.id.ivIcon, so binding name and id name coincide;
      // a layout declaring iv_icon instead would not match this lookup.
      missingId = "ivIcon";
      ImageView icon = rootView.findViewById(R.id.ivIcon);
      if (icon == null) {
        break missingId;
      }

      missingId = "tvContentPush";
      TextView contentText = rootView.findViewById(R.id.tvContentPush);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTimePush";
      TextView timeText = rootView.findViewById(R.id.tvTimePush);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvTitlePush";
      TextView titleText = rootView.findViewById(R.id.tvTitlePush);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new PushStyleOneBinding((LinearLayout) rootView, icon, contentText, timeText,
          titleText);
    }
    // Only a break reaches this line, so missingId names the first view not found, such as
    // tvTimePush.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
