/*
 * Binds the store_item_new_user_sign layout, a LinearLayout root with a check-in button, a header
 * ConstraintLayout, a decoration image and two labels. The inflate overloads build the tree and
 * call bind. bind looks up the five children by ID and returns a binding holding them, or throws a
 * NullPointerException naming the first absent child.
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

import com.torbedor.read.R;

public final class StoreItemNewUserSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView checkInButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView decorImage;

  @NonNull
  public final AppCompatTextView checkInLabel;

  @NonNull
  public final AppCompatTextView rewardsText;

  /**
   * No checks happen here; bind is what guarantees the arguments are present and of the declared
   * types.
   */
  public StoreItemNewUserSignBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView checkInButton, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView decorImage, @NonNull AppCompatTextView checkInLabel,
      @NonNull AppCompatTextView rewardsText) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.headerLayout = headerLayout;
    this.decorImage = decorImage;
    this.checkInLabel = checkInLabel;
    this.rewardsText = rewardsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind casts to
    // LinearLayout; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.store_item_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserSignBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order sets which name is reported: if both cl_header_sign and tv_check_rewards are
    // absent, only clHeaderSign appears, because the first break skips the rest.
    missingId: {
      missingId = "btnCheckIn";
      // A view under btn_check_in that is not an AppCompatTextView fails this cast with
      // ClassCastException, not the missing-view exception.
      AppCompatTextView checkInButton =
          (AppCompatTextView) rootView.findViewById(R.id.btn_check_in);
      if (checkInButton == null) {
        break missingId;
      }

      missingId = "clHeaderSign";
      ConstraintLayout headerLayout =
          (ConstraintLayout) rootView.findViewById(R.id.cl_header_sign);
      if (headerLayout == null) {
        break missingId;
      }

      missingId = "ivSignDecor";
      AppCompatImageView decorImage =
          (AppCompatImageView) rootView.findViewById(R.id.iv_sign_decor);
      if (decorImage == null) {
        break missingId;
      }

      missingId = "tvCheckInLabel";
      AppCompatTextView checkInLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_check_in_label);
      if (checkInLabel == null) {
        break missingId;
      }

      missingId = "tvCheckRewards";
      AppCompatTextView rewardsText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_check_rewards);
      if (rewardsText == null) {
        break missingId;
      }

      // The root is cast without a check, so this line needs the layout's root to be a
      // LinearLayout.
      return new StoreItemNewUserSignBinding((LinearLayout) rootView, checkInButton, headerLayout,
          decorImage, checkInLabel, rewardsText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
