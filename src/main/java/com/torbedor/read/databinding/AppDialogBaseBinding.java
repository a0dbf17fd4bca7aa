package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class AppDialogBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHon;

  @NonNull
  public final View vVer;

  /**
   * Arguments are stored as given, with no checks. bind is the path that ensures each one is
   * non-null.
   */
  public AppDialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vHon, @NonNull View vVer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vHon = vHon;
    this.vVer = vVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_dialog_base, parent, false);
    // The inflater is always told not to attach, and the view is added here instead, so passing
    // true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogBaseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookup order decides which name is reported. If tv_cancel and tv_desc are both absent, the
      // message names only tvCancel, because the block exits at the first failure.
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        missingId = "btnOk";
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        missingId = "tvOk";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Unlike its neighbours, this id comes from the com.torbedor.read R class rather than the
      // storyroom one, so renaming or moving v_hon must keep that class in step.
      id = R.id.v_hon;
      // vHon and vVer are typed as plain View, so any widget type under these ids satisfies the
      // lookup.
      View vHon = rootView.findViewById(id);
      if (vHon == null) {
        missingId = "vHon";
        break missingId;
      }

      id = R.id.v_ver;
      View vVer = rootView.findViewById(id);
      if (vVer == null) {
        missingId = "vVer";
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all eight lookups have passed.
      return new AppDialogBaseBinding((ConstraintLayout) rootView, btnOk, ivClose, tvCancel, tvDesc,
          tvOk, tvTitle, vHon, vVer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
