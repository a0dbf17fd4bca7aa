/*
 * Binds the share_item layout, a LinearLayout root with one ImageView and one TextView, to typed
 * fields. Both inflate methods end in bind, which looks up the two children by ID and either
 * builds the binding or throws naming the first one absent.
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

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareIconImage;

  @NonNull
  public final TextView shareTv;

  public ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareIconImage,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareIconImage = shareIconImage;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach, so bind always
    // receives the layout root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks shareIconImage before shareTv, so if both are missing the message names shareIconImage.
   * The root must be a LinearLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    missingId: {
      missingId = "shareIconImage";
      ImageView shareIconImage = (ImageView) rootView.findViewById(R.id.share_icon_image);
      if (shareIconImage == null) {
        break missingId;
      }

      missingId = "shareTv";
      TextView shareTv = (TextView) rootView.findViewById(R.id.share_tv);
      if (shareTv == null) {
        break missingId;
      }

      return new ShareItemBinding((LinearLayout) rootView, shareIconImage, shareTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
