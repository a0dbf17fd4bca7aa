/*
 * Holds references to the root ConstraintLayout and the seven identified child views of the
 * layout_cash_invitation_floating_view resource. inflate builds the tree from that resource, bind
 * looks up each ID in a fixed order, and the constructor stores the results. A lookup that returns
 * null ends bind with a NullPointerException naming that field, so bind never returns a partly
 * filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutCashInvitationFloatingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved by its own ID, while rootView is whatever tree was passed to bind; the two are the
   * same object only if the root itself carries this ID, since findViewById also checks the view
   * it is called on.
   */
  @NonNull
  public final ConstraintLayout clCashInviteeFloatingView;

  @NonNull
  public final AppCompatImageView ivFloatGiftBox;

  @NonNull
  public final AppCompatImageView ivFloatInviteClose;

  @NonNull
  public final AppCompatTextView tvCashInviteClaim;

  @NonNull
  public final AppCompatTextView tvCashValidDate;

  @NonNull
  public final AppCompatTextView tvCashValidDateLabel;

  @NonNull
  public final AppCompatTextView tvFloatCashInviteTitle;

  /**
   * Performs no checks, so a direct caller must pass only non-null views to keep the NonNull
   * contract.
   */
  public LayoutCashInvitationFloatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCashInviteeFloatingView,
      @NonNull AppCompatImageView ivFloatGiftBox, @NonNull AppCompatImageView ivFloatInviteClose,
      @NonNull AppCompatTextView tvCashInviteClaim, @NonNull AppCompatTextView tvCashValidDate,
      @NonNull AppCompatTextView tvCashValidDateLabel,
      @NonNull AppCompatTextView tvFloatCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviteeFloatingView = clCashInviteeFloatingView;
    this.ivFloatGiftBox = ivFloatGiftBox;
    this.ivFloatInviteClose = ivFloatInviteClose;
    this.tvCashInviteClaim = tvCashInviteClaim;
    this.tvCashValidDate = tvCashValidDate;
    this.tvCashValidDateLabel = tvCashValidDateLabel;
    this.tvFloatCashInviteTitle = tvFloatCashInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it without a check;
   * with false, a given parent only supplies layout params for the root.
   */
  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cash_invitation_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups stop at the first null: with iv_float_invite_close missing, tv_cash_invite_claim and
    // every later ID are never searched.
    missingId: {
      id = R.id.cl_cash_invitee_floating_view;
      // The implicit cast from the generic findViewById throws ClassCastException if this ID
      // belongs to a view of another class.
      ConstraintLayout clCashInviteeFloatingView = rootView.findViewById(id);
      if (clCashInviteeFloatingView == null) {
        missingName = "clCashInviteeFloatingView";
        break missingId;
      }

      id = R.id.iv_float_gift_box;
      AppCompatImageView ivFloatGiftBox = rootView.findViewById(id);
      if (ivFloatGiftBox == null) {
        missingName = "ivFloatGiftBox";
        break missingId;
      }

      id = R.id.iv_float_invite_close;
      AppCompatImageView ivFloatInviteClose = rootView.findViewById(id);
      if (ivFloatInviteClose == null) {
        missingName = "ivFloatInviteClose";
        break missingId;
      }

      id = R.id.tv_cash_invite_claim;
      AppCompatTextView tvCashInviteClaim = rootView.findViewById(id);
      if (tvCashInviteClaim == null) {
        missingName = "tvCashInviteClaim";
        break missingId;
      }

      id = R.id.tv_cash_valid_date;
      AppCompatTextView tvCashValidDate = rootView.findViewById(id);
      if (tvCashValidDate == null) {
        missingName = "tvCashValidDate";
        break missingId;
      }

      id = R.id.tv_cash_valid_date_label;
      AppCompatTextView tvCashValidDateLabel = rootView.findViewById(id);
      if (tvCashValidDateLabel == null) {
        missingName = "tvCashValidDateLabel";
        break missingId;
      }

      id = R.id.tv_float_cash_invite_title;
      AppCompatTextView tvFloatCashInviteTitle = rootView.findViewById(id);
      if (tvFloatCashInviteTitle == null) {
        missingName = "tvFloatCashInviteTitle";
        break missingId;
      }

      // Runs only when all seven children were found; the cast of the root to ConstraintLayout
      // comes last.
      return new LayoutCashInvitationFloatingViewBinding((ConstraintLayout) rootView,
          clCashInviteeFloatingView, ivFloatGiftBox, ivFloatInviteClose, tvCashInviteClaim,
          tvCashValidDate, tvCashValidDateLabel, tvFloatCashInviteTitle);
    }
    // missingName is always set by the break that leads here, so the message always names the
    // first missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
