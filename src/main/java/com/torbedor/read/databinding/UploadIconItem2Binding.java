/*
 * Wraps one inflated upload_icon_item2 layout, holding its root RelativeLayout and two child views
 * as final fields so callers skip repeated lookups. Either inflate call builds the view tree and
 * hands its root to bind. bind finds each child by resource ID and builds the instance only when
 * all are present, otherwise it throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UploadIconItem2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uploadIconItemImage;

  @NonNull
  public final RelativeLayout uploadIconItemRl;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each one is
   * non-null.
   */
  public UploadIconItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uploadIconItemImage, @NonNull RelativeLayout uploadIconItemRl) {
    this.rootView = rootView;
    this.uploadIconItemImage = uploadIconItemImage;
    this.uploadIconItemRl = uploadIconItemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the returned view is the
    // layout root that bind expects; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.upload_icon_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "uploadIconItemImage";
      ImageView uploadIconItemImage = rootView.findViewById(R.id.upload_icon_item_image);
      if (uploadIconItemImage == null) {
        break missingId;
      }

      missingId = "uploadIconItemRl";
      RelativeLayout uploadIconItemRl = rootView.findViewById(R.id.upload_icon_item_rl);
      if (uploadIconItemRl == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, so passing any other view throws a
      // ClassCastException.
      return new UploadIconItem2Binding((RelativeLayout) rootView, uploadIconItemImage,
          uploadIconItemRl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
