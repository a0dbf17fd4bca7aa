/*
 * Holds typed references to the five child views of the banner_invite_new_users_cash layout under
 * a LinearLayout root. The inflate overloads produce the root view and pass it to bind, which
 * looks up the five IDs in declaration order and either constructs the holder or throws, naming
 * the first absent view.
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

@SuppressWarnings("unused")
public final class BannerInviteNewUsersCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCashInviterBanner;

  @NonNull
  public final AppCompatImageView ivCashDollar;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatTextView tvCashInviteGo;

  @NonNull
  public final AppCompatTextView tvCashInviteTitle;

  /**
   * Assigns each reference once; since all fields are final, a holder points at the same views for
   * its whole lifetime.
   */
  public BannerInviteNewUsersCashBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCashInviterBanner, @NonNull AppCompatImageView ivCashDollar,
      @NonNull AppCompatImageView ivInviteClose, @NonNull AppCompatTextView tvCashInviteGo,
      @NonNull AppCompatTextView tvCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviterBanner = clCashInviterBanner;
    this.ivCashDollar = ivCashDollar;
    this.ivInviteClose = ivInviteClose;
    this.tvCashInviteGo = tvCashInviteGo;
    this.tvCashInviteTitle = tvCashInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_invite_new_users_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this block straight to the throw; only the return inside it
    // avoids the exception.
    missingId: {
      missingId = "clCashInviterBanner";
      ConstraintLayout clCashInviterBanner = rootView.findViewById(R.id.cl_cash_inviter_banner);
      if (clCashInviterBanner == null) {
        break missingId;
      }

      missingId = "ivCashDollar";
      AppCompatImageView ivCashDollar = rootView.findViewById(R.id.iv_cash_dollar);
      if (ivCashDollar == null) {
        break missingId;
      }

      missingId = "ivInviteClose";
      // BannerInviteNewUsersBinding looks up this same ID, R.id.iv_invite_close. Lookups stay
      // within this root's subtree, so each holder resolves the view inside its own inflated tree.
      AppCompatImageView ivInviteClose = rootView.findViewById(R.id.iv_invite_close);
      if (ivInviteClose == null) {
        break missingId;
      }

      missingId = "tvCashInviteGo";
      AppCompatTextView tvCashInviteGo = rootView.findViewById(R.id.tv_cash_invite_go);
      if (tvCashInviteGo == null) {
        break missingId;
      }

      missingId = "tvCashInviteTitle";
      AppCompatTextView tvCashInviteTitle = rootView.findViewById(R.id.tv_cash_invite_title);
      if (tvCashInviteTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all child lookups, so a wrong root type shows
      // up as ClassCastException only once every child has been found.
      return new BannerInviteNewUsersCashBinding((LinearLayout) rootView, clCashInviterBanner,
          ivCashDollar, ivInviteClose, tvCashInviteGo, tvCashInviteTitle);
    }
    // For example, if tv_cash_invite_go is missing, missingId holds "tvCashInviteGo" and the
    // message ends with that field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
