/*
 * Binds the feedback_info_left_image_layout views. inflate builds the tree and hands its root to
 * bind, which finds a SlideAccountView avatar and an ImageView by id and keeps them, with the
 * LinearLayout root, in final fields. The same bind works on a root that was inflated elsewhere.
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

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideAccountView avatar;

  @NonNull
  public final ImageView photoIv;

  public FeedbackInfoLeftImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView avatar, @NonNull ImageView photoIv) {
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
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, since the parent only shapes the root's layout parameters.
    // A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.feedback_info_left_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // Breaking out skips the return and reaches the throw, with idName naming the first view that
    // findViewById could not find in the root's tree.
    missingId: {
      id = R.id.feedback_user_avatar;
      idName = "feedbackUserAvatar";
      SlideAccountView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.feedback_user_photo_iv;
      idName = "feedbackUserPhotoIv";
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FeedbackInfoLeftImageLayoutBinding((LinearLayout) rootView, avatar, photoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
