/*
 * Binds the booklist_comment_detail_item layout, a LinearLayout root holding a child LinearLayout,
 * two TextViews and an ImageView. bind resolves the four children in a fixed order and fails on
 * the first one it cannot find. inflate puts layout creation and optional attachment in front of
 * bind, so every instance, however it is obtained, has passed the same lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistCommentDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout childComentContainerLl;

  @NonNull
  public final TextView commentContentTv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final TextView commentTimeTv;

  /**
   * Keeps the four child references and the root for the life of the binding. Nothing here checks
   * them, so calling this directly skips the lookups that bind performs.
   */
  public BooklistCommentDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childComentContainerLl, @NonNull TextView commentContentTv,
      @NonNull ImageView commentIv, @NonNull TextView commentTimeTv) {
    this.rootView = rootView;
    this.childComentContainerLl = childComentContainerLl;
    this.commentContentTv = commentContentTv;
    this.commentIv = commentIv;
    this.commentTimeTv = commentTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent. The inflater then has no parent to build
    // layout params from, so the root's layout_ attributes are not applied until it is added to a
    // container.
    View root = inflater.inflate(R.layout.booklist_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // The checks run in field order, so when several views are missing only the first in this
      // sequence is named. comment_content_tv and comment_time_tv are also looked up by
      // BooklistCommentItemBinding, but each search covers only the rootView passed in here.
      id = R.id.child_coment_container_ll;
      LinearLayout childComentContainerLl = rootView.findViewById(id);
      if (childComentContainerLl == null) {
        missingId = "childComentContainerLl";
        break missingId;
      }

      id = R.id.comment_content_tv;
      TextView commentContentTv = rootView.findViewById(id);
      if (commentContentTv == null) {
        missingId = "commentContentTv";
        break missingId;
      }

      id = R.id.comment_iv;
      // findViewById returns the type asked for, so if comment_iv belongs to a view that is not an
      // ImageView, this assignment throws ClassCastException rather than returning null.
      ImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        missingId = "commentIv";
        break missingId;
      }

      id = R.id.comment_time_tv;
      TextView commentTimeTv = rootView.findViewById(id);
      if (commentTimeTv == null) {
        missingId = "commentTimeTv";
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Both TextViews share a type, so
      // swapping commentContentTv and commentTimeTv would still compile and would only show up as
      // wrong text on screen.
      return new BooklistCommentDetailItemBinding((LinearLayout) rootView, childComentContainerLl,
          commentContentTv, commentIv, commentTimeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
