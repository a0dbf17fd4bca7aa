/*
 * Binds the booklist_comment_item layout: a LinearLayout root with nine children, among them a
 * CircleImageView, two ViewCenterDrawableTV views, four TextViews and two LinearLayouts. bind
 * walks the nine IDs in a fixed order and stops at the first one missing. inflate supplies the
 * view tree and, when asked, attaches it. The resulting binding stores every reference once, so
 * list code can reuse it instead of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BooklistCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView commentAvatarIv;

  @NonNull
  public final TextView commentContentTv;

  @NonNull
  public final LinearLayout commentDetailHeadLl;

  @NonNull
  public final LinearLayout commentDetailHeadTopLl;

  @NonNull
  public final ViewCenterDrawableTV commentLikeNumTv;

  @NonNull
  public final TextView commentNameTv;

  @NonNull
  public final ViewCenterDrawableTV commentNumTv;

  @NonNull
  public final TextView commentTimeTv;

  @NonNull
  public final TextView fromBooklistNameTv;

  /**
   * Takes all ten views in the same order that bind resolves them. Several parameters share a
   * type, so the compiler cannot catch arguments passed in the wrong slot.
   */
  public BooklistCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView commentAvatarIv, @NonNull TextView commentContentTv,
      @NonNull LinearLayout commentDetailHeadLl,
      @NonNull LinearLayout commentDetailHeadTopLl,
      @NonNull ViewCenterDrawableTV commentLikeNumTv, @NonNull TextView commentNameTv,
      @NonNull ViewCenterDrawableTV commentNumTv, @NonNull TextView commentTimeTv,
      @NonNull TextView fromBooklistNameTv) {
    this.rootView = rootView;
    this.commentAvatarIv = commentAvatarIv;
    this.commentContentTv = commentContentTv;
    this.commentDetailHeadLl = commentDetailHeadLl;
    this.commentDetailHeadTopLl = commentDetailHeadTopLl;
    this.commentLikeNumTv = commentLikeNumTv;
    this.commentNameTv = commentNameTv;
    this.commentNumTv = commentNumTv;
    this.commentTimeTv = commentTimeTv;
    this.fromBooklistNameTv = fromBooklistNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, which narrows the View return type declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attachment is left to
    // the explicit addView, which throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.booklist_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.comment_avatar_iv;
      CircleImageView commentAvatarIv = rootView.findViewById(id);
      if (commentAvatarIv == null) {
        missingId = "commentAvatarIv";
        break missingId;
      }

      id = R.id.comment_content_tv;
      TextView commentContentTv = rootView.findViewById(id);
      if (commentContentTv == null) {
        missingId = "commentContentTv";
        break missingId;
      }

      id = R.id.comment_detail_head_ll;
      LinearLayout commentDetailHeadLl = rootView.findViewById(id);
      if (commentDetailHeadLl == null) {
        missingId = "commentDetailHeadLl";
        break missingId;
      }

      id = R.id.comment_detail_head_top_ll;
      LinearLayout commentDetailHeadTopLl = rootView.findViewById(id);
      if (commentDetailHeadTopLl == null) {
        missingId = "commentDetailHeadTopLl";
        break missingId;
      }

      id = R.id.comment_like_num_tv;
      // findViewById casts to the requested type, so a view with this ID that is not a
      // ViewCenterDrawableTV throws ClassCastException here instead of reaching the null check.
      // The same applies to comment_num_tv below.
      ViewCenterDrawableTV commentLikeNumTv = rootView.findViewById(id);
      if (commentLikeNumTv == null) {
        missingId = "commentLikeNumTv";
        break missingId;
      }

      id = R.id.comment_name_tv;
      TextView commentNameTv = rootView.findViewById(id);
      if (commentNameTv == null) {
        missingId = "commentNameTv";
        break missingId;
      }

      id = R.id.comment_num_tv;
      ViewCenterDrawableTV commentNumTv = rootView.findViewById(id);
      if (commentNumTv == null) {
        missingId = "commentNumTv";
        break missingId;
      }

      // comment_content_tv and comment_time_tv are also looked up in
      // BooklistCommentDetailItemBinding. The search covers only rootView and its descendants, so
      // the two layouts never mix.
      id = R.id.comment_time_tv;
      TextView commentTimeTv = rootView.findViewById(id);
      if (commentTimeTv == null) {
        missingId = "commentTimeTv";
        break missingId;
      }

      id = R.id.from_booklist_name_tv;
      TextView fromBooklistNameTv = rootView.findViewById(id);
      if (fromBooklistNameTv == null) {
        missingId = "fromBooklistNameTv";
        break missingId;
      }

      // Builds the binding only after all nine lookups succeed. The cast then requires the root to
      // be a LinearLayout, or it throws ClassCastException.
      return new BooklistCommentItemBinding((LinearLayout) rootView, commentAvatarIv,
          commentContentTv, commentDetailHeadLl, commentDetailHeadTopLl, commentLikeNumTv,
          commentNameTv, commentNumTv, commentTimeTv, fromBooklistNameTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
