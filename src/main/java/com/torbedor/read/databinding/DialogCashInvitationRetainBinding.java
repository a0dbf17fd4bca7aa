/*
 * Holds the views of the cash invitation retain dialog, whose root is a LinearLayout: a claim
 * button, a close image, a gift image, title and description texts, and the content, inner root
 * and bottom containers. inflate builds the dialog_cash_invitation_retain layout and hands it to
 * bind. bind finds all eight children in a set order and returns a binding only when none is
 * missing. The fields are final, so each binding points at one view tree for its whole life.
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

public final class DialogCashInvitationRetainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An AppCompatTextView found under btn_claim. The result of findViewById is cast to the declared
   * type on assignment, so if the layout puts a different view type under that ID, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView claimButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found by a separate lookup under dialog_root_view. If the root itself carries that ID,
   * findViewById returns the root, and this field and rootView then refer to the same view.
   */
  @NonNull
  public final LinearLayout dialogRootLayout;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Typed as FrameLayout. The ll prefix of its ID, ll_dialog_part_bottom, plays no part in the
   * lookup, which goes by the declared type.
   */
  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView titleText;

  public DialogCashInvitationRetainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView claimButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout dialogRootLayout, @NonNull AppCompatImageView giftImage,
      @NonNull AppCompatImageView closeImage, @NonNull FrameLayout bottomLayout,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.contentLayout = contentLayout;
    this.dialogRootLayout = dialogRootLayout;
    this.giftImage = giftImage;
    this.closeImage = closeImage;
    this.bottomLayout = bottomLayout;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cash_invitation_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashInvitationRetainBinding bind(@NonNull View rootView) {
    // Each missing view records its binding name and leaves the block to throw below.
    String missingId;
    missingId: {
      // The order of these lookups decides which name is reported. If btn_claim and
      // iv_dialog_close are both absent, the message names only btnClaim.
      AppCompatTextView claimButton = rootView.findViewById(R.id.btn_claim);
      if (claimButton == null) {
        missingId = "btnClaim";
        break missingId;
      }

      ConstraintLayout contentLayout = rootView.findViewById(R.id.cl_dialog_content);
      if (contentLayout == null) {
        missingId = "clDialogContent";
        break missingId;
      }

      LinearLayout dialogRootLayout = rootView.findViewById(R.id.dialog_root_view);
      if (dialogRootLayout == null) {
        missingId = "dialogRootView";
        break missingId;
      }

      AppCompatImageView giftImage = rootView.findViewById(R.id.iv_cash_invitation_gift);
      if (giftImage == null) {
        missingId = "ivCashInvitationGift";
        break missingId;
      }

      AppCompatImageView closeImage = rootView.findViewById(R.id.iv_dialog_close);
      if (closeImage == null) {
        missingId = "ivDialogClose";
        break missingId;
      }

      FrameLayout bottomLayout = rootView.findViewById(R.id.ll_dialog_part_bottom);
      if (bottomLayout == null) {
        missingId = "llDialogPartBottom";
        break missingId;
      }

      AppCompatTextView descText = rootView.findViewById(R.id.tv_cash_invitation_desc);
      if (descText == null) {
        missingId = "tvCashInvitationDesc";
        break missingId;
      }

      AppCompatTextView titleText = rootView.findViewById(R.id.tv_cash_invitation_title);
      if (titleText == null) {
        missingId = "tvCashInvitationTitle";
        break missingId;
      }

      return new DialogCashInvitationRetainBinding((LinearLayout) rootView, claimButton,
          contentLayout, dialogRootLayout, giftImage, closeImage, bottomLayout, descText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
