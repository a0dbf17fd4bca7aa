/*
 * Builds a typed holder for the comment topic item layout, whose root is a BottomLineLinearLayout
 * with eleven required child views. Callers either inflate the layout with one of the two inflate
 * methods or wrap a view that is already inflated with bind. Both inflate paths end in bind, which
 * looks up every child by id and passes them to the constructor. The holder keeps no state beyond
 * its final view references, so once built it keeps pointing at the same view objects.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView agreeView;

  @NonNull
  public final VipAvatarCircleImageView icon;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView topicAuthor;

  @NonNull
  public final ImageView topicCover;

  @NonNull
  public final FrameLayout topicLinkLayout;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView zan;

  /**
   * Stores each reference exactly as given, with no check of its own. The null checks are done in
   * bind, so code that calls this constructor directly has to make sure no argument is null.
   */
  public CommentTopicItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView agreeView, @NonNull VipAvatarCircleImageView icon,
      @NonNull RatingBar ratingBar, @NonNull TextView status, @NonNull TextView text,
      @NonNull TextView topicAuthor, @NonNull ImageView topicCover,
      @NonNull FrameLayout topicLinkLayout, @NonNull TextView topicName,
      @NonNull TextView userName, @NonNull TextView zan) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.icon = icon;
    this.ratingBar = ratingBar;
    this.status = status;
    this.text = text;
    this.topicAuthor = topicAuthor;
    this.topicCover = topicCover;
    this.topicLinkLayout = topicLinkLayout;
    this.topicName = topicName;
    this.userName = userName;
    this.zan = zan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to any hierarchy. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false even when attachToParent is true. The parent
   * is only used to build layout params for the root, and the explicit addView below then attaches
   * it. This means attachToParent may only be true when parent is non-null.
   */
  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_topic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and reports only the first one that is missing. For
   * example, if comment_agreeview is found but comment_icon is not, the message is "Missing
   * required view with ID: commentIcon". The cast of rootView to BottomLineLinearLayout throws
   * ClassCastException if the layout root is any other type.
   */
  @NonNull
  public static CommentTopicItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a failure can report which one is missing.
    String missingId;
    // The throw after this block runs only through a break, because a pass in which every lookup
    // succeeds returns from inside the block.
    missingId: {
      // missingId is set before each findViewById, so at the moment of a break it names the lookup
      // that just failed.
      missingId = "commentAgreeview";
      AgreeView agreeView = rootView.findViewById(R.id.comment_agreeview);
      if (agreeView == null) {
        break missingId;
      }

      missingId = "commentIcon";
      VipAvatarCircleImageView icon = rootView.findViewById(R.id.comment_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "commentRatingbar";
      RatingBar ratingBar = rootView.findViewById(R.id.comment_ratingbar);
      if (ratingBar == null) {
        break missingId;
      }

      missingId = "commentStatus";
      TextView status = rootView.findViewById(R.id.comment_status);
      if (status == null) {
        break missingId;
      }

      missingId = "commentText";
      TextView text = rootView.findViewById(R.id.comment_text);
      if (text == null) {
        break missingId;
      }

      missingId = "commentTopicAuthor";
      TextView topicAuthor = rootView.findViewById(R.id.comment_topic_author);
      if (topicAuthor == null) {
        break missingId;
      }

      missingId = "commentTopicCover";
      ImageView topicCover = rootView.findViewById(R.id.comment_topic_cover);
      if (topicCover == null) {
        break missingId;
      }

      missingId = "commentTopicLinkLayout";
      FrameLayout topicLinkLayout = rootView.findViewById(R.id.comment_topic_link_layout);
      if (topicLinkLayout == null) {
        break missingId;
      }

      missingId = "commentTopicName";
      TextView topicName = rootView.findViewById(R.id.comment_topic_name);
      if (topicName == null) {
        break missingId;
      }

      missingId = "commentUserName";
      TextView userName = rootView.findViewById(R.id.comment_user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "commentZan";
      TextView zan = rootView.findViewById(R.id.comment_zan);
      if (zan == null) {
        break missingId;
      }

      // Passing rootView itself as the root keeps getRoot returning the same view that was
      // inflated or handed in.
      return new CommentTopicItemLayoutBinding((BottomLineLinearLayout) rootView, agreeView, icon,
          ratingBar, status, text, topicAuthor, topicCover, topicLinkLayout, topicName, userName,
          zan);
    }
    // The message joins the fixed prefix with the camel-case name held in missingId, not with the
    // numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
