/*
 * Binds the feedback_add_picture_item_layout views. inflate builds the tree and passes its root to
 * bind, which finds two ImageViews by id and keeps them, with the RelativeLayout root, in final
 * fields. Callers may also call bind directly on a root inflated elsewhere.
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

public final class FeedbackAddPictureItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView photoDeleteIv;

  @NonNull
  public final ImageView photoIv;

  public FeedbackAddPictureItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoDeleteIv, @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoDeleteIv = photoDeleteIv;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because the parent only supplies layout parameters. addView
    // below attaches on request, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.feedback_add_picture_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // Any break jumps past the return to the throw, where idName names the first view not found;
    // later views are not searched.
    missingId: {
      id = R.id.feedback_photo_delete_iv;
      idName = "feedbackPhotoDeleteIv";
      ImageView photoDeleteIv = rootView.findViewById(id);
      if (photoDeleteIv == null) {
        break missingId;
      }

      id = R.id.feedback_photo_iv;
      idName = "feedbackPhotoIv";
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FeedbackAddPictureItemLayoutBinding((RelativeLayout) rootView, photoDeleteIv,
          photoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
