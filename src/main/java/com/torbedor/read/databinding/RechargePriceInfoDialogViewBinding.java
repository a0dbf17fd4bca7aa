/*
 * Gives typed access to the root of the recharge_price_info_dialog_view layout and three children:
 * an image view, a RechargePriceInfoView and a text view. inflate builds the tree and passes its
 * root to bind. bind looks the children up by ID and either returns a fully populated binding or
 * throws.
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
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final RechargePriceInfoView rechargeView;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  public RechargePriceInfoDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeId, @NonNull RechargePriceInfoView rechargeView,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.closeId = closeId;
    this.rechargeView = rechargeView;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root, then adds it to parent only on
    // request; attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.recharge_price_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    // Lookups run closeId, rechargeView, unlockChapterTitle, and the first null result breaks out
    // to the throw, so with closeId and rechargeView both absent only closeId is named.
    missingId: {
      id = R.id.close_id;
      AppCompatImageView closeId = rootView.findViewById(id);
      if (closeId == null) {
        missingId = "closeId";
        break missingId;
      }

      id = R.id.recharge_view;
      // findViewById is generic, so a view with this ID that is not a RechargePriceInfoView fails
      // with ClassCastException at this assignment rather than being reported as missing.
      RechargePriceInfoView rechargeView = rootView.findViewById(id);
      if (rechargeView == null) {
        missingId = "rechargeView";
        break missingId;
      }

      id = R.id.unlock_chapter_title;
      AppCompatTextView unlockChapterTitle = rootView.findViewById(id);
      if (unlockChapterTitle == null) {
        missingId = "unlockChapterTitle";
        break missingId;
      }

      return new RechargePriceInfoDialogViewBinding((ConstraintLayout) rootView, closeId,
          rechargeView, unlockChapterTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
