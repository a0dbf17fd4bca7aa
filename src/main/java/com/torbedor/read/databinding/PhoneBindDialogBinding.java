/*
 * Gathers the eleven named children of phone_bind_dialog and its LinearLayout root into one
 * object. The inflate overloads build the tree and hand it to bind. bind resolves each ID in turn
 * and throws on the first one missing, naming it, so a returned binding has no null field. The two
 * fields typed AppCompatEditText take text entry; the rest are layouts and TextViews.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * No field is replaced after construction, so a new view tree needs a new binding.
 */
public final class PhoneBindDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindDialogBarLayout;

  @NonNull
  public final RelativeLayout bindDialogButtomLayout;

  @NonNull
  public final TextView bindDialogTitle;

  @NonNull
  public final TextView bindGetPcode;

  @NonNull
  public final TextView bindOk;

  @NonNull
  public final AppCompatEditText bindPcode;

  @NonNull
  public final AppCompatEditText bindPhone;

  @NonNull
  public final TextView bindProblemTitle;

  @NonNull
  public final TextView bindRegionCode;

  @NonNull
  public final TextView bindRegionCountry;

  @NonNull
  public final TextView loginProblemTitle;

  /**
   * Parameter order matches the field order and the argument list in bind. Swapping two of the
   * same type, such as two TextViews, would compile but bind the wrong views.
   */
  public PhoneBindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindDialogBarLayout,
      @NonNull RelativeLayout bindDialogButtomLayout, @NonNull TextView bindDialogTitle,
      @NonNull TextView bindGetPcode, @NonNull TextView bindOk,
      @NonNull AppCompatEditText bindPcode, @NonNull AppCompatEditText bindPhone,
      @NonNull TextView bindProblemTitle, @NonNull TextView bindRegionCode,
      @NonNull TextView bindRegionCountry, @NonNull TextView loginProblemTitle) {
    this.rootView = rootView;
    this.bindDialogBarLayout = bindDialogBarLayout;
    this.bindDialogButtomLayout = bindDialogButtomLayout;
    this.bindDialogTitle = bindDialogTitle;
    this.bindGetPcode = bindGetPcode;
    this.bindOk = bindOk;
    this.bindPcode = bindPcode;
    this.bindPhone = bindPhone;
    this.bindProblemTitle = bindProblemTitle;
    this.bindRegionCode = bindRegionCode;
    this.bindRegionCountry = bindRegionCountry;
    this.loginProblemTitle = loginProblemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind casts. When
    // attachToParent is set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.phone_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBindDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a break reports the missing one.
    String missingId;
    // The labeled block lets every failed check jump to the single throw after it, skipping the
    // constructor call.
    missingId: {
      missingId = "bindDialogBarLayout";
      LinearLayout bindDialogBarLayout =
          (LinearLayout) rootView.findViewById(R.id.bind_dialog_bar_layout);
      if (bindDialogBarLayout == null) {
        break missingId;
      }

      missingId = "bindDialogButtomLayout";
      RelativeLayout bindDialogButtomLayout =
          (RelativeLayout) rootView.findViewById(R.id.bind_dialog_buttom_layout);
      if (bindDialogButtomLayout == null) {
        break missingId;
      }

      missingId = "bindDialogTitle";
      TextView bindDialogTitle = (TextView) rootView.findViewById(R.id.bind_dialog_title);
      if (bindDialogTitle == null) {
        break missingId;
      }

      missingId = "bindGetPcode";
      TextView bindGetPcode = (TextView) rootView.findViewById(R.id.bind_get_pcode);
      if (bindGetPcode == null) {
        break missingId;
      }

      missingId = "bindOk";
      TextView bindOk = (TextView) rootView.findViewById(R.id.bind_ok);
      if (bindOk == null) {
        break missingId;
      }

      missingId = "bindPcode";
      // A view with this ID but another type makes the cast throw ClassCastException rather than
      // reaching the null check.
      AppCompatEditText bindPcode = (AppCompatEditText) rootView.findViewById(R.id.bind_pcode);
      if (bindPcode == null) {
        break missingId;
      }

      missingId = "bindPhone";
      AppCompatEditText bindPhone = (AppCompatEditText) rootView.findViewById(R.id.bind_phone);
      if (bindPhone == null) {
        break missingId;
      }

      missingId = "bindProblemTitle";
      TextView bindProblemTitle = (TextView) rootView.findViewById(R.id.bind_problem_title);
      if (bindProblemTitle == null) {
        break missingId;
      }

      missingId = "bindRegionCode";
      TextView bindRegionCode = (TextView) rootView.findViewById(R.id.bind_region_code);
      if (bindRegionCode == null) {
        break missingId;
      }

      missingId = "bindRegionCountry";
      TextView bindRegionCountry = (TextView) rootView.findViewById(R.id.bind_region_country);
      if (bindRegionCountry == null) {
        break missingId;
      }

      missingId = "loginProblemTitle";
      TextView loginProblemTitle = (TextView) rootView.findViewById(R.id.login_problem_title);
      if (loginProblemTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's top view has that type; otherwise
      // ClassCastException is thrown.
      return new PhoneBindDialogBinding((LinearLayout) rootView, bindDialogBarLayout,
          bindDialogButtomLayout, bindDialogTitle, bindGetPcode, bindOk, bindPcode, bindPhone,
          bindProblemTitle, bindRegionCode, bindRegionCountry, loginProblemTitle);
    }
    // For instance, if bind_ok is absent, the first four lookups succeed and the message ends with
    // bindOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
