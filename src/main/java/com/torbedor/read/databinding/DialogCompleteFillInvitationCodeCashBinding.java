/*
 * Binds the dialog_complete_fill_invitation_code_cash layout: it keeps the root LinearLayout and
 * thirteen child views as final typed fields. inflate creates the view tree from the layout and
 * passes it to bind. bind, which callers may also use on a tree they inflated themselves, looks up
 * each view by ID in declaration order and builds the binding only if all thirteen are present.
 * Several IDs here, such as btn_to_charge and tv_reward_amount, are the same R.id constants that
 * DialogCompleteFillInvitationCodeBinding looks up, so code that works with those views can run on
 * either binding's fields. This layout adds a gift box image, an inviter avatar and a
 * gift-from-inviter text, and has no tvSendYou.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogCompleteFillInvitationCodeCashBinding implements ViewBinding {
  /**
   * The root handed to bind, kept as a LinearLayout and returned by getRoot. It is distinct as a
   * field from dialogRootView, which comes from the dialog_root_view lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnToCharge;

  @NonNull
  public final ConstraintLayout clDialogPartTop;

  @NonNull
  public final LinearLayout dialogRootView;

  @NonNull
  public final AppCompatImageView ivCompleteCodeGiftBox;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final FrameLayout llDialogPartBottom;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvGiftFromInviter;

  @NonNull
  public final AppCompatTextView tvIvouchersEquals;

  @NonNull
  public final AppCompatTextView tvRechargeCountDown;

  @NonNull
  public final AppCompatTextView tvRechargeLabel;

  @NonNull
  public final AppCompatTextView tvRewardAmount;

  /**
   * Stores the thirteen lookups as given and does no checks of its own. bind only calls it after
   * confirming that every reference is non-null.
   */
  public DialogCompleteFillInvitationCodeCashBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnToCharge, @NonNull ConstraintLayout clDialogPartTop,
      @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView ivCompleteCodeGiftBox,
      @NonNull AppCompatImageView ivDialogClose, @NonNull AppCompatImageView ivInviterAvatar,
      @NonNull FrameLayout llDialogPartBottom, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvGiftFromInviter, @NonNull AppCompatTextView tvIvouchersEquals,
      @NonNull AppCompatTextView tvRechargeCountDown, @NonNull AppCompatTextView tvRechargeLabel,
      @NonNull AppCompatTextView tvRewardAmount) {
    this.rootView = rootView;
    this.btnToCharge = btnToCharge;
    this.clDialogPartTop = clDialogPartTop;
    this.dialogRootView = dialogRootView;
    this.ivCompleteCodeGiftBox = ivCompleteCodeGiftBox;
    this.ivDialogClose = ivDialogClose;
    this.ivInviterAvatar = ivInviterAvatar;
    this.llDialogPartBottom = llDialogPartBottom;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvGiftFromInviter = tvGiftFromInviter;
    this.tvIvouchersEquals = tvIvouchersEquals;
    this.tvRechargeCountDown = tvRechargeCountDown;
    this.tvRechargeLabel = tvRechargeLabel;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false. Adding the
    // view is done by hand on the next lines, and bind then receives the inflated root in either
    // case.
    View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code_cash, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent. addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress, so at the throw it names exactly the first missing
    // view.
    String missingId;
    // Any null lookup breaks out of this labeled block and skips the return. Control then falls
    // through to the throw after the block.
    missingId: {
      missingId = "btnToCharge";
      AppCompatTextView btnToCharge = rootView.findViewById(R.id.btn_to_charge);
      if (btnToCharge == null) {
        break missingId;
      }

      missingId = "clDialogPartTop";
      ConstraintLayout clDialogPartTop = rootView.findViewById(R.id.cl_dialog_part_top);
      if (clDialogPartTop == null) {
        break missingId;
      }

      missingId = "dialogRootView";
      LinearLayout dialogRootView = rootView.findViewById(R.id.dialog_root_view);
      if (dialogRootView == null) {
        break missingId;
      }

      missingId = "ivCompleteCodeGiftBox";
      // The lookups use the same findViewById pattern throughout. The declared variable type is
      // checked at assignment, so an ID that exists on a view of the wrong class fails with
      // ClassCastException, not with the missing-view message.
      AppCompatImageView ivCompleteCodeGiftBox = rootView.findViewById(R.id.iv_complete_code_gift_box);
      if (ivCompleteCodeGiftBox == null) {
        break missingId;
      }

      missingId = "ivDialogClose";
      AppCompatImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
      if (ivDialogClose == null) {
        break missingId;
      }

      missingId = "ivInviterAvatar";
      AppCompatImageView ivInviterAvatar = rootView.findViewById(R.id.iv_inviter_avatar);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      missingId = "llDialogPartBottom";
      FrameLayout llDialogPartBottom = rootView.findViewById(R.id.ll_dialog_part_bottom);
      if (llDialogPartBottom == null) {
        break missingId;
      }

      missingId = "tvChargeIVouchers";
      AppCompatTextView tvChargeIVouchers = rootView.findViewById(R.id.tv_charge_iVouchers);
      if (tvChargeIVouchers == null) {
        break missingId;
      }

      missingId = "tvGiftFromInviter";
      AppCompatTextView tvGiftFromInviter = rootView.findViewById(R.id.tv_gift_from_inviter);
      if (tvGiftFromInviter == null) {
        break missingId;
      }

      missingId = "tvIvouchersEquals";
      AppCompatTextView tvIvouchersEquals = rootView.findViewById(R.id.tv_ivouchers_equals);
      if (tvIvouchersEquals == null) {
        break missingId;
      }

      missingId = "tvRechargeCountDown";
      AppCompatTextView tvRechargeCountDown = rootView.findViewById(R.id.tv_recharge_count_down);
      if (tvRechargeCountDown == null) {
        break missingId;
      }

      missingId = "tvRechargeLabel";
      AppCompatTextView tvRechargeLabel = rootView.findViewById(R.id.tv_recharge_label);
      if (tvRechargeLabel == null) {
        break missingId;
      }

      missingId = "tvRewardAmount";
      AppCompatTextView tvRewardAmount = rootView.findViewById(R.id.tv_reward_amount);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind accepts only trees whose root is a LinearLayout.
      // inflate guarantees that only as far as the layout file's root element is one.
      return new DialogCompleteFillInvitationCodeCashBinding((LinearLayout) rootView, btnToCharge,
          clDialogPartTop, dialogRootView, ivCompleteCodeGiftBox, ivDialogClose, ivInviterAvatar,
          llDialogPartBottom, tvChargeIVouchers, tvGiftFromInviter, tvIvouchersEquals,
          tvRechargeCountDown, tvRechargeLabel, tvRewardAmount);
    }
    // Example: with the first three views present and iv_complete_code_gift_box absent, the fourth
    // check breaks with missingId "ivCompleteCodeGiftBox", and the exception message ends with
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
