/*
 * Binds the forget_password layout to a RelativeLayout root holding a GridView, an ImageView, a
 * LinearLayout and two TextViews. Inflation and binding are separate steps: inflate builds the
 * tree and, if asked, attaches it to a parent, then hands it to bind. bind resolves the five
 * children by ID in a fixed order and either builds the holder or stops at the first absent view.
 * The fields are final, so a holder always points at the same tree it was bound to.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridView forgetPasswordGridview;

  @NonNull
  public final ImageView ivBackForgetPassword;

  @NonNull
  public final LinearLayout llForgetPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvForgetRemind;

  public ForgetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView forgetPasswordGridview, @NonNull ImageView ivBackForgetPassword,
      @NonNull LinearLayout llForgetPassword, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvForgetRemind) {
    this.rootView = rootView;
    this.forgetPasswordGridview = forgetPasswordGridview;
    this.ivBackForgetPassword = ivBackForgetPassword;
    this.llForgetPassword = llForgetPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvForgetRemind = tvForgetRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the root view, which bind needs, and
    // the parent's layout params are still applied to it.
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    // If this flag is true and the parent is null, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The name is assigned before each lookup, so a break reports the view that was just
      // searched for. For example, if the grid view and back image are found but
      // ll_forget_password is absent, the message ends in llForgetPassword.
      missingId = "forgetPasswordGridview";
      GridView forgetPasswordGridview =
          (GridView) rootView.findViewById(R.id.forget_password_gridview);
      if (forgetPasswordGridview == null) {
        break missingId;
      }

      missingId = "ivBackForgetPassword";
      ImageView ivBackForgetPassword =
          (ImageView) rootView.findViewById(R.id.iv_back_forget_password);
      if (ivBackForgetPassword == null) {
        break missingId;
      }

      missingId = "llForgetPassword";
      LinearLayout llForgetPassword =
          (LinearLayout) rootView.findViewById(R.id.ll_forget_password);
      if (llForgetPassword == null) {
        break missingId;
      }

      missingId = "tvForgetPassword";
      TextView tvForgetPassword = (TextView) rootView.findViewById(R.id.tv_forget_password);
      if (tvForgetPassword == null) {
        break missingId;
      }

      missingId = "tvForgetRemind";
      TextView tvForgetRemind = (TextView) rootView.findViewById(R.id.tv_forget_remind);
      if (tvForgetRemind == null) {
        break missingId;
      }

      // If any of the five lookups fails, execution never reaches this point. The root must be a
      // RelativeLayout for the cast to succeed.
      return new ForgetPasswordBinding((RelativeLayout) rootView, forgetPasswordGridview,
          ivBackForgetPassword, llForgetPassword, tvForgetPassword, tvForgetRemind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
