/*
 * Turns the layout R.layout.layout_chapter_end_invitation_view into an object with typed, final
 * references to its root and four child views. Both inflate overloads build the view tree and pass
 * its root to bind, which finds each child by id and hands everything to the constructor. bind can
 * also be called on a tree inflated elsewhere. All lookups happen inside bind, so later access is
 * a plain field read, and getRoot returns the same root every time.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutChapterEndInvitationViewBinding implements ViewBinding {
  /**
   * Root of the layout, which getRoot returns; bind casts the given view to FrameLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCashInviterBar;

  @NonNull
  public final AppCompatImageView ivCashDollar;

  @NonNull
  public final AppCompatImageView ivCashInviteArrow;

  @NonNull
  public final AppCompatTextView tvCashInviteTitle;

  /**
   * Stores the references exactly as passed without checking them; only the path through bind
   * ensures that each one was actually found.
   */
  public LayoutChapterEndInvitationViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCashInviterBar, @NonNull AppCompatImageView ivCashDollar,
      @NonNull AppCompatImageView ivCashInviteArrow,
      @NonNull AppCompatTextView tvCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviterBar = clCashInviterBar;
    this.ivCashDollar = ivCashDollar;
    this.ivCashInviteArrow = ivCashInviteArrow;
    this.tvCashInviteTitle = tvCashInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so that layout
    // parameters can be created for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_chapter_end_invitation_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_cash_inviter_bar;
      missingId = "clCashInviterBar";
      // findViewById searches the root and all of its descendants. The cast throws
      // ClassCastException if the view carrying this id has a different type.
      ConstraintLayout clCashInviterBar = (ConstraintLayout) rootView.findViewById(id);
      if (clCashInviterBar == null) {
        break missingId;
      }

      id = R.id.iv_cash_dollar;
      missingId = "ivCashDollar";
      AppCompatImageView ivCashDollar = (AppCompatImageView) rootView.findViewById(id);
      if (ivCashDollar == null) {
        break missingId;
      }

      id = R.id.iv_cash_invite_arrow;
      missingId = "ivCashInviteArrow";
      AppCompatImageView ivCashInviteArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivCashInviteArrow == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_title;
      missingId = "tvCashInviteTitle";
      AppCompatTextView tvCashInviteTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvCashInviteTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new LayoutChapterEndInvitationViewBinding((FrameLayout) rootView, clCashInviterBar,
          ivCashDollar, ivCashInviteArrow, tvCashInviteTitle);
    }
    // Reached only through a break. missingId then holds the field name of the first view not
    // found. For example, if the second lookup returns null, the message is "Missing required view
    // with ID: ivCashDollar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
