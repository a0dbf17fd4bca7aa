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

public final class AppLockMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView mLocusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  public AppLockMainBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPassword,
      @NonNull ImageView ivBackAppLock, @NonNull LocusPassWordView mLocusPassWordView,
      @NonNull TextView tvLocusRemind) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.ivBackAppLock = ivBackAppLock;
    this.mLocusPassWordView = mLocusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_lock_main, parent, false);
    // A true attachToParent with a null parent fails here, because the view is added by hand
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.forgetPassword;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        missingId = "forgetPassword";
        break missingId;
      }

      id = R.id.iv_back_app_lock;
      ImageView ivBackAppLock = rootView.findViewById(id);
      if (ivBackAppLock == null) {
        missingId = "ivBackAppLock";
        break missingId;
      }

      id = R.id.mLocusPassWordView;
      // The result is assigned straight to LocusPassWordView. If the layout puts a different view
      // type under this id, this line throws ClassCastException instead of reporting a missing
      // view.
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

      // Only the root is cast here. It must be a LinearLayout for bind to succeed.
      return new AppLockMainBinding((LinearLayout) rootView, forgetPassword, ivBackAppLock,
          mLocusPassWordView, tvLocusRemind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
