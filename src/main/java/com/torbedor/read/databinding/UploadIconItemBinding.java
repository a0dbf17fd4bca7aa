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

public final class UploadIconItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uploadIconItemImage;

  @NonNull
  public final RelativeLayout uploadIconItemRl;

  @NonNull
  public final TextView uploadIconItemText;

  @NonNull
  public final TextView uploadIconItemText2;

  /**
   * The two TextView parameters share a type, so swapping uploadIconItemText and
   * uploadIconItemText2 at a call site still compiles but binds the wrong views.
   */
  public UploadIconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uploadIconItemImage, @NonNull RelativeLayout uploadIconItemRl,
      @NonNull TextView uploadIconItemText, @NonNull TextView uploadIconItemText2) {
    this.rootView = rootView;
    this.uploadIconItemImage = uploadIconItemImage;
    this.uploadIconItemRl = uploadIconItemRl;
    this.uploadIconItemText = uploadIconItemText;
    this.uploadIconItemText2 = uploadIconItemText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.upload_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItemBinding bind(@NonNull View rootView) {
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

      missingId = "uploadIconItemText";
      TextView uploadIconItemText = rootView.findViewById(R.id.upload_icon_item_text);
      if (uploadIconItemText == null) {
        break missingId;
      }

      missingId = "uploadIconItemText2";
      TextView uploadIconItemText2 = rootView.findViewById(R.id.upload_icon_item_text2);
      if (uploadIconItemText2 == null) {
        break missingId;
      }

      return new UploadIconItemBinding((RelativeLayout) rootView, uploadIconItemImage,
          uploadIconItemRl, uploadIconItemText, uploadIconItemText2);
    }
    // Reached only through a break, when missingId holds the name set just before the failed
    // lookup. For example, a layout that has the image and rl but lacks upload_icon_item_text
    // gives "Missing required view with ID: uploadIconItemText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
