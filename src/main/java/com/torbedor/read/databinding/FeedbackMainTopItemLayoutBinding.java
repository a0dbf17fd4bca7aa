/*
 * Binds the feedback_main_top_item_layout views. inflate builds the tree and passes its root to
 * bind, which finds seven views by id (a CustomTextInputEditText, a LinearLayout, a
 * HorPhotoRecyclerView, a Button and three TextViews) and stores them, with the LinearLayout root,
 * in final fields. The binding holds only references and sets no text, listeners or adapters, so
 * that wiring stays with whoever calls inflate or bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.feedback.view.CustomTextInputEditText;
import com.torbedor.iReader.feedback.view.HorPhotoRecyclerView;
import com.torbedor.read.R;

public final class FeedbackMainTopItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextInputEditText editText;

  @NonNull
  public final LinearLayout topRootLayout;

  @NonNull
  public final HorPhotoRecyclerView pictureList;

  @NonNull
  public final TextView recordTitleText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView uploadLimitCountText;

  @NonNull
  public final TextView uploadPhotoTitle;

  public FeedbackMainTopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextInputEditText editText, @NonNull LinearLayout topRootLayout,
      @NonNull HorPhotoRecyclerView pictureList, @NonNull TextView recordTitleText,
      @NonNull Button sendButton, @NonNull TextView uploadLimitCountText,
      @NonNull TextView uploadPhotoTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.topRootLayout = topRootLayout;
    this.pictureList = pictureList;
    this.recordTitleText = recordTitleText;
    this.sendButton = sendButton;
    this.uploadLimitCountText = uploadLimitCountText;
    this.uploadPhotoTitle = uploadPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because the parent only sets the root's layout parameters. addView
    // below attaches on request, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.feedback_main_top_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String idName;
    // The seven lookups run in the order written and stop at the first null. For example, if the
    // send button is missing, the four views before it have been found, idName is feedbackSendBtn,
    // and the last two are never searched.
    missingId: {
      id = R.id.feedback_edit_text;
      idName = "feedbackEditText";
      CustomTextInputEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feedback_main_top_root_layout;
      idName = "feedbackMainTopRootLayout";
      // If the root itself carries this id, findViewById returns the root, so topRootLayout would
      // be the same object as rootView.
      LinearLayout topRootLayout = rootView.findViewById(id);
      if (topRootLayout == null) {
        break missingId;
      }

      id = R.id.feedback_picture_list_layout;
      idName = "feedbackPictureListLayout";
      // The found view must be a HorPhotoRecyclerView. findViewById's generic result is cast at
      // this assignment, so any other type throws ClassCastException.
      HorPhotoRecyclerView pictureList = rootView.findViewById(id);
      if (pictureList == null) {
        break missingId;
      }

      id = R.id.feedback_record_title_text;
      idName = "feedbackRecordTitleText";
      TextView recordTitleText = rootView.findViewById(id);
      if (recordTitleText == null) {
        break missingId;
      }

      id = R.id.feedback_send_btn;
      idName = "feedbackSendBtn";
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.feedback_upload_limit_count_text;
      idName = "feedbackUploadLimitCountText";
      TextView uploadLimitCountText = rootView.findViewById(id);
      if (uploadLimitCountText == null) {
        break missingId;
      }

      id = R.id.feedback_upload_photo_title;
      idName = "feedbackUploadPhotoTitle";
      TextView uploadPhotoTitle = rootView.findViewById(id);
      if (uploadPhotoTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a LinearLayout.
      return new FeedbackMainTopItemLayoutBinding((LinearLayout) rootView, editText, topRootLayout,
          pictureList, recordTitleText, sendButton, uploadLimitCountText, uploadPhotoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
