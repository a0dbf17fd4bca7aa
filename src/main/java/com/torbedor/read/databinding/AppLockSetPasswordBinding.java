package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.applock.LocusPassWordView;
import com.torbedor.read.R;

public final class AppLockSetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView mLocusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  @NonNull
  public final TextView tvResetPassword;

  /**
   * The constructor takes views that are already found and stores them without checks. bind is
   * what ensures none is null.
   */
  public AppLockSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackAppLock, @NonNull LocusPassWordView mLocusPassWordView,
      @NonNull TextView tvLocusRemind, @NonNull TextView tvResetPassword) {
    this.rootView = rootView;
    this.ivBackAppLock = ivBackAppLock;
    this.mLocusPassWordView = mLocusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
    this.tvResetPassword = tvResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attach, leaving the root detached. The caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_lock_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockSetPasswordBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_back_app_lock;
      ImageView ivBackAppLock = rootView.findViewById(id);
      if (ivBackAppLock == null) {
        missingId = "ivBackAppLock";
        break missingId;
      }

      id = R.id.mLocusPassWordView;
      LocusPassWordView mLocusPassWordView = rootView.findViewById(id);
      if (mLocusPassWordView == null) {
        missingId = "mLocusPassWordView";
        break missingId;
      }

      id = R.id.tv_locus_remind;
      TextView tvLocusRemind = rootView.findViewById(id);
      if (tvLocusRemind == null) {
        missingId = "tvLocusRemind";
        break missingId;
      }

      // tv_reset_password is the one id here beyond the three shared with AppLockMainBinding,
      // which binds forgetPassword instead.
      id = R.id.tv_reset_password;
      TextView tvResetPassword = rootView.findViewById(id);
      if (tvResetPassword == null) {
        missingId = "tvResetPassword";
        break missingId;
      }

      return new AppLockSetPasswordBinding((LinearLayout) rootView, ivBackAppLock, mLocusPassWordView, tvLocusRemind, tvResetPassword);
    }
    // If the first three ids resolve but the last does not, the message reads "Missing required
    // view with ID: tvResetPassword".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
