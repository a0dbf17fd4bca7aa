/*
 * Binds the feedback_info_right_item_layout views. inflate builds the tree and passes its root to
 * bind, which finds an ImageView avatar and a TextView by id and keeps them, with the
 * RelativeLayout root, in final fields. Its avatar id matches the one the right image binding
 * reads as a CircleImageView.
 */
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

public final class FeedbackInfoRightItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView contentText;

  public FeedbackInfoRightItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, as the parent only sets layout parameters. addView
    // below attaches when asked, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_info_right_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // The break reaches the throw only after a null lookup, so the message names whichever of the
    // two views was missing first.
    missingId: {
      id = R.id.feedback_ireader_avatar;
      idName = "feedbackIreaderAvatar";
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.feedback_reply_item_content;
      idName = "feedbackReplyItemContent";
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new FeedbackInfoRightItemLayoutBinding((RelativeLayout) rootView, avatar, contentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
