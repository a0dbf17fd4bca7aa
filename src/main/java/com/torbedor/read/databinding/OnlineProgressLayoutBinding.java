/*
 * Binds the online progress layout, a RelativeLayout with two ImageViews, one looked up as the
 * highlight and one as the progress image. inflate produces the view tree and bind resolves both
 * children by ID, throwing a NullPointerException naming the first missing one.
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

public final class OnlineProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView highlight;

  @NonNull
  public final ImageView progressImage;

  /**
   * Both children share the ImageView type, so the constructor relies on argument order, highlight
   * before progressImage, to keep them apart.
   */
  public OnlineProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView highlight, @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineProgressLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "onlineProgressHighlight";
      ImageView highlight = rootView.findViewById(R.id.online_progress_highlight);
      if (highlight == null) {
        break missingId;
      }

      missingId = "onlineProgressImg";
      ImageView progressImage = rootView.findViewById(R.id.online_progress_img);
      if (progressImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the same root object is kept and returned by
      // getRoot.
      return new OnlineProgressLayoutBinding((RelativeLayout) rootView, highlight, progressImage);
    }
    // Built from the last assigned missingId, e.g. onlineProgressImg when the highlight was found
    // but the progress image was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
