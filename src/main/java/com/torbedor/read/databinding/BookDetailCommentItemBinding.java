/*
 * Binds a comment row rooted at a BottomLineLinearLayout to eleven typed children, among them a
 * RatingBar, a VipAvatarCircleImageView, an AgreeView and several TextViews. Both inflate
 * overloads pass the new views to bind. bind checks each id in a fixed order and constructs the
 * object only when every one resolves; the first absent view aborts the bind with a
 * NullPointerException. The fields are final, so later reads return the same view objects without
 * further lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailCommentItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final LinearLayout commentReply;

  @NonNull
  public final TextView commentReplyText;

  /**
   * This field has the same type as the root, and findViewById also matches the view it is called
   * on. It can therefore be rootView itself if the root carries the comment_root_layout id.
   */
  @NonNull
  public final BottomLineLinearLayout commentRootLayout;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView commentZan;

  public BookDetailCommentItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull TextView commentDelete,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull RatingBar commentRatingbar,
      @NonNull LinearLayout commentReply, @NonNull TextView commentReplyText,
      @NonNull BottomLineLinearLayout commentRootLayout, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName,
      @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentDelete = commentDelete;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentReply = commentReply;
    this.commentReplyText = commentReplyText;
    this.commentRootLayout = commentRootLayout;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
    this.commentZan = commentZan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no LayoutParams are built from the root's
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; the view is never attached
    // during inflation. If attachToParent is true, parent must be non-null, or the addView call
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name, which is thrown below.
    String missingId;
    // The lookup order follows the field declaration order. When several views are missing, the
    // exception names the earliest: with comment_icon and comment_zan both absent, it reports
    // commentIcon.
    missingId: {
      missingId = "commentAgreeview";
      AgreeView commentAgreeview = rootView.findViewById(R.id.comment_agreeview);
      if (commentAgreeview == null) {
        break missingId;
      }

      missingId = "commentDelete";
      TextView commentDelete = rootView.findViewById(R.id.comment_delete);
      if (commentDelete == null) {
        break missingId;
      }

      missingId = "commentIcon";
      VipAvatarCircleImageView commentIcon = rootView.findViewById(R.id.comment_icon);
      if (commentIcon == null) {
        break missingId;
      }

      missingId = "commentRatingbar";
      RatingBar commentRatingbar = rootView.findViewById(R.id.comment_ratingbar);
      if (commentRatingbar == null) {
        break missingId;
      }

      missingId = "commentReply";
      LinearLayout commentReply = rootView.findViewById(R.id.comment_reply);
      if (commentReply == null) {
        break missingId;
      }

      missingId = "commentReplyText";
      TextView commentReplyText = rootView.findViewById(R.id.comment_reply_text);
      if (commentReplyText == null) {
        break missingId;
      }

      missingId = "commentRootLayout";
      BottomLineLinearLayout commentRootLayout = rootView.findViewById(R.id.comment_root_layout);
      if (commentRootLayout == null) {
        break missingId;
      }

      missingId = "commentStatus";
      TextView commentStatus = rootView.findViewById(R.id.comment_status);
      if (commentStatus == null) {
        break missingId;
      }

      missingId = "commentText";
      TextView commentText = rootView.findViewById(R.id.comment_text);
      if (commentText == null) {
        break missingId;
      }

      missingId = "commentUserName";
      TextView commentUserName = rootView.findViewById(R.id.comment_user_name);
      if (commentUserName == null) {
        break missingId;
      }

      missingId = "commentZan";
      TextView commentZan = rootView.findViewById(R.id.comment_zan);
      if (commentZan == null) {
        break missingId;
      }

      // The cast runs only after every lookup passed. A root of another type throws
      // ClassCastException here, not the NullPointerException used for missing children.
      return new BookDetailCommentItemBinding((BottomLineLinearLayout) rootView, commentAgreeview,
          commentDelete, commentIcon, commentRatingbar, commentReply, commentReplyText,
          commentRootLayout, commentStatus, commentText, commentUserName, commentZan);
    }
    // missingId carries the field name set just before the failed lookup, so a missing
    // comment_status produces "Missing required view with ID: commentStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
