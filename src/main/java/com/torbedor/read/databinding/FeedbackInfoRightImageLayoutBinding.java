/*
 * Binds the feedback_info_right_image_layout views. inflate builds the tree and gives its root to
 * bind, which finds a CircleImageView avatar and an ImageView by id and keeps them, with the
 * LinearLayout root, in final fields. The avatar id is also looked up by the right-side text
 * item's binding.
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

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class FeedbackInfoRightImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView photoIv;

  public FeedbackInfoRightImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent only supplying layout parameters. A true
    // attachToParent adds it via addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_info_right_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // A break jumps to the throw, reporting the first view not found; the lookups stop there.
    missingId: {
      id = R.id.feedback_ireader_avatar;
      idName = "feedbackIreaderAvatar";
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.feedback_ireader_photo_iv;
      idName = "feedbackIreaderPhotoIv";
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException.
      return new FeedbackInfoRightImageLayoutBinding((LinearLayout) rootView, avatar, photoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
