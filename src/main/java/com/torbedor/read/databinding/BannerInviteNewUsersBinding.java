/*
 * Wraps the banner_invite_new_users layout in a typed holder, so callers reach its seventeen child
 * views through final fields instead of repeated lookups. Control enters through either inflate
 * overload, which inflates the layout, optionally adds it to a parent and hands the root to bind;
 * bind can also be called directly on a view that already holds this layout. bind resolves each
 * child by ID in a fixed order, then either builds the holder with all of them or throws on the
 * first one it cannot find. Both containers, cl_invitation_banner_deep_user and
 * cl_invitation_banner_new_user, must be present for bind to succeed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Only bind checks that views exist, so only holders returned by bind are sure to have every
 * referenced view found under the root.
 */
@SuppressWarnings("unused")
public final class BannerInviteNewUsersBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it receives to this type; a
   * layout with any other top element fails there with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerDeepUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerNewUser;

  /**
   * Typed as plain View, so bind accepts any kind of view under gl_invite_out_layout, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View glInviteOutLayout;

  /**
   * The result of findViewById is cast to the declared type on assignment, so the view under
   * iv_deep_invite_book_cover must be a ShapeableImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivDeepInviteBookCover;

  @NonNull
  public final AppCompatImageView ivDeepInviteClose;

  @NonNull
  public final AppCompatImageView ivDeepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView ivGiftBox;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatTextView tvDeepInviteBookName;

  @NonNull
  public final AppCompatTextView tvDeepInviteContent;

  @NonNull
  public final AppCompatTextView tvDeepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView tvDeepInviteForFree;

  @NonNull
  public final AppCompatTextView tvDeepInviteTitle;

  @NonNull
  public final AppCompatTextView tvInviteContent;

  @NonNull
  public final AppCompatTextView tvInviteRewardNum;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvRewardIVouchers;

  public BannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerDeepUser,
      @NonNull ConstraintLayout clInvitationBannerNewUser, @NonNull View glInviteOutLayout,
      @NonNull ShapeableImageView ivDeepInviteBookCover,
      @NonNull AppCompatImageView ivDeepInviteClose,
      @NonNull AppCompatImageView ivDeepInviteFreeOverlap, @NonNull AppCompatImageView ivGiftBox,
      @NonNull AppCompatImageView ivInviteClose,
      @NonNull AppCompatTextView tvDeepInviteBookName,
      @NonNull AppCompatTextView tvDeepInviteContent,
      @NonNull AppCompatTextView tvDeepInviteEqualsRead,
      @NonNull AppCompatTextView tvDeepInviteForFree,
      @NonNull AppCompatTextView tvDeepInviteTitle, @NonNull AppCompatTextView tvInviteContent,
      @NonNull AppCompatTextView tvInviteRewardNum, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvRewardIVouchers) {
    this.rootView = rootView;
    this.clInvitationBannerDeepUser = clInvitationBannerDeepUser;
    this.clInvitationBannerNewUser = clInvitationBannerNewUser;
    this.glInviteOutLayout = glInviteOutLayout;
    this.ivDeepInviteBookCover = ivDeepInviteBookCover;
    this.ivDeepInviteClose = ivDeepInviteClose;
    this.ivDeepInviteFreeOverlap = ivDeepInviteFreeOverlap;
    this.ivGiftBox = ivGiftBox;
    this.ivInviteClose = ivInviteClose;
    this.tvDeepInviteBookName = tvDeepInviteBookName;
    this.tvDeepInviteContent = tvDeepInviteContent;
    this.tvDeepInviteEqualsRead = tvDeepInviteEqualsRead;
    this.tvDeepInviteForFree = tvDeepInviteForFree;
    this.tvDeepInviteTitle = tvDeepInviteTitle;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteRewardNum = tvInviteRewardNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvRewardIVouchers = tvRewardIVouchers;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params and the view stays detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type. Attachment is kept false here and done by the explicit addView below, so the view is
    // added at most once and the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.banner_invite_new_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The ID lookups in bind search only the inflated root and its subtree, so other children of
    // the parent are never matched.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's IDs with matching view types, as long as
   * its top element is a LinearLayout.
   */
  @NonNull
  public static BannerInviteNewUsersBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up; it is assigned before each lookup, so at
    // the moment a lookup returns null it names that view.
    String missingId;
    // A labeled block lets every failed lookup jump to the single throw after it with break, while
    // success leaves only through the return inside, so code after the block runs only on failure.
    missingId: {
      missingId = "clInvitationBannerDeepUser";
      // findViewById checks rootView itself and then its descendants and returns the first match
      // it finds, so a duplicated ID resolves to just one view.
      ConstraintLayout clInvitationBannerDeepUser = rootView.findViewById(R.id.cl_invitation_banner_deep_user);
      if (clInvitationBannerDeepUser == null) {
        // Stops at the first missing view, so later lookups are skipped and only one name is
        // reported even when several IDs are absent.
        break missingId;
      }

      missingId = "clInvitationBannerNewUser";
      ConstraintLayout clInvitationBannerNewUser = rootView.findViewById(R.id.cl_invitation_banner_new_user);
      if (clInvitationBannerNewUser == null) {
        break missingId;
      }

      missingId = "glInviteOutLayout";
      View glInviteOutLayout = rootView.findViewById(R.id.gl_invite_out_layout);
      if (glInviteOutLayout == null) {
        break missingId;
      }

      missingId = "ivDeepInviteBookCover";
      ShapeableImageView ivDeepInviteBookCover = rootView.findViewById(R.id.iv_deep_invite_book_cover);
      if (ivDeepInviteBookCover == null) {
        break missingId;
      }

      missingId = "ivDeepInviteClose";
      AppCompatImageView ivDeepInviteClose = rootView.findViewById(R.id.iv_deep_invite_close);
      if (ivDeepInviteClose == null) {
        break missingId;
      }

      missingId = "ivDeepInviteFreeOverlap";
      AppCompatImageView ivDeepInviteFreeOverlap = rootView.findViewById(R.id.iv_deep_invite_free_overlap);
      if (ivDeepInviteFreeOverlap == null) {
        break missingId;
      }

      missingId = "ivGiftBox";
      AppCompatImageView ivGiftBox = rootView.findViewById(R.id.iv_gift_box);
      if (ivGiftBox == null) {
        break missingId;
      }

      missingId = "ivInviteClose";
      AppCompatImageView ivInviteClose = rootView.findViewById(R.id.iv_invite_close);
      if (ivInviteClose == null) {
        break missingId;
      }

      missingId = "tvDeepInviteBookName";
      AppCompatTextView tvDeepInviteBookName = rootView.findViewById(R.id.tv_deep_invite_book_name);
      if (tvDeepInviteBookName == null) {
        break missingId;
      }

      missingId = "tvDeepInviteContent";
      AppCompatTextView tvDeepInviteContent = rootView.findViewById(R.id.tv_deep_invite_content);
      if (tvDeepInviteContent == null) {
        break missingId;
      }

      missingId = "tvDeepInviteEqualsRead";
      AppCompatTextView tvDeepInviteEqualsRead = rootView.findViewById(R.id.tv_deep_invite_equals_read);
      if (tvDeepInviteEqualsRead == null) {
        break missingId;
      }

      missingId = "tvDeepInviteForFree";
      AppCompatTextView tvDeepInviteForFree = rootView.findViewById(R.id.tv_deep_invite_for_free);
      if (tvDeepInviteForFree == null) {
        break missingId;
      }

      missingId = "tvDeepInviteTitle";
      AppCompatTextView tvDeepInviteTitle = rootView.findViewById(R.id.tv_deep_invite_title);
      if (tvDeepInviteTitle == null) {
        break missingId;
      }

      missingId = "tvInviteContent";
      AppCompatTextView tvInviteContent = rootView.findViewById(R.id.tv_invite_content);
      if (tvInviteContent == null) {
        break missingId;
      }

      missingId = "tvInviteRewardNum";
      AppCompatTextView tvInviteRewardNum = rootView.findViewById(R.id.tv_invite_reward_num);
      if (tvInviteRewardNum == null) {
        break missingId;
      }

      missingId = "tvInviteTitle";
      AppCompatTextView tvInviteTitle = rootView.findViewById(R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        break missingId;
      }

      missingId = "tvRewardIVouchers";
      AppCompatTextView tvRewardIVouchers = rootView.findViewById(R.id.tv_reward_iVouchers);
      if (tvRewardIVouchers == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the cast of the root to
      // LinearLayout is the last check.
      return new BannerInviteNewUsersBinding((LinearLayout) rootView, clInvitationBannerDeepUser,
          clInvitationBannerNewUser, glInviteOutLayout, ivDeepInviteBookCover, ivDeepInviteClose,
          ivDeepInviteFreeOverlap, ivGiftBox, ivInviteClose, tvDeepInviteBookName,
          tvDeepInviteContent, tvDeepInviteEqualsRead, tvDeepInviteForFree, tvDeepInviteTitle,
          tvInviteContent, tvInviteRewardNum, tvInviteTitle, tvRewardIVouchers);
    }
    // The message carries the Java field name, not the resource ID. For example, if
    // tv_deep_invite_title is absent, every earlier lookup succeeds, missingId has just been set
    // to "tvDeepInviteTitle", and the exception reads "Missing required view with ID:
    // tvDeepInviteTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
