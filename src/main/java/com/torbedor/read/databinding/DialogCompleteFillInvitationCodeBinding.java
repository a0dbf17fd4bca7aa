/*
 * Wraps an inflated dialog_complete_fill_invitation_code layout and gives typed, final access to
 * its root LinearLayout and eleven child views found by ID. An instance comes either from inflate,
 * which inflates the layout and hands the result to bind, or from bind called directly on a view
 * that is already inflated. bind looks the views up once, in a fixed order, and either builds the
 * binding with all of them or throws naming the first view it could not find. The object holds no
 * other state, and nothing is looked up again after construction.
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

public final class DialogCompleteFillInvitationCodeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the value getRoot returns; dialogRootView is
   * a separate field filled by its own ID lookup.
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
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final FrameLayout llDialogPartBottom;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvIvouchersEquals;

  @NonNull
  public final AppCompatTextView tvRechargeCountDown;

  @NonNull
  public final AppCompatTextView tvRechargeLabel;

  @NonNull
  public final AppCompatTextView tvRewardAmount;

  @NonNull
  public final AppCompatTextView tvSendYou;

  /**
   * Only assigns fields. Every argument is expected to be non-null, and bind ensures this by
   * throwing before it reaches this constructor if any lookup returned null.
   */
  public DialogCompleteFillInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnToCharge, @NonNull ConstraintLayout clDialogPartTop,
      @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView ivDialogClose,
      @NonNull FrameLayout llDialogPartBottom, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvIvouchersEquals,
      @NonNull AppCompatTextView tvRechargeCountDown, @NonNull AppCompatTextView tvRechargeLabel,
      @NonNull AppCompatTextView tvRewardAmount, @NonNull AppCompatTextView tvSendYou) {
    this.rootView = rootView;
    this.btnToCharge = btnToCharge;
    this.clDialogPartTop = clDialogPartTop;
    this.dialogRootView = dialogRootView;
    this.ivDialogClose = ivDialogClose;
    this.llDialogPartBottom = llDialogPartBottom;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvIvouchersEquals = tvIvouchersEquals;
    this.tvRechargeCountDown = tvRechargeCountDown;
    this.tvRechargeLabel = tvRechargeLabel;
    this.tvRewardAmount = tvRewardAmount;
    this.tvSendYou = tvSendYou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false stops the
    // inflater from attaching the view. Attaching is done by hand below, so the same root view is
    // always the one passed to bind.
    View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding bind(@NonNull View rootView) {
    // Set to the name of each view just before that view is looked up, so after a break it names
    // the view that was not found.
    String missingId;
    // Labeled block: a failed lookup breaks out past the return and lands on the throw below.
    // Reaching the end of the block means every lookup succeeded.
    missingId: {
      missingId = "btnToCharge";
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view of an unrelated class with this ID throws ClassCastException
      // rather than returning null.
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

      missingId = "ivDialogClose";
      AppCompatImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
      if (ivDialogClose == null) {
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

      missingId = "tvSendYou";
      AppCompatTextView tvSendYou = rootView.findViewById(R.id.tv_send_you);
      if (tvSendYou == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A view with another root type
      // passed straight to bind throws ClassCastException here.
      return new DialogCompleteFillInvitationCodeBinding((LinearLayout) rootView, btnToCharge,
          clDialogPartTop, dialogRootView, ivDialogClose, llDialogPartBottom, tvChargeIVouchers,
          tvIvouchersEquals, tvRechargeCountDown, tvRechargeLabel, tvRewardAmount, tvSendYou);
    }
    // Example: if btn_to_charge is found but cl_dialog_part_top is not, missingId was last set to
    // "clDialogPartTop", so the message ends in "clDialogPartTop". The views after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
