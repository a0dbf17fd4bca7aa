/*
 * Wraps the read_time_task_retain_dialog layout and exposes its eight required child views as
 * typed fields, with the FrameLayout root returned by getRoot. The inflate methods create the tree
 * and hand its root to bind. bind looks up each child by id in alphabetical order of binding name
 * and builds the binding only when every one is found. Otherwise it throws naming the first
 * missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

/**
 * The fields are final and set only by the constructor, so they always point into the single tree
 * passed to bind.
 */
public final class ReadTimeTaskRetainDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final MaterialButton continueReadBtn;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final AppCompatTextView getVouchersId;

  @NonNull
  public final ProgressViewV2 progressBar;

  @NonNull
  public final AppCompatTextView readCountDownId;

  @NonNull
  public final AppCompatImageView readTaskIcon;

  @NonNull
  public final AppCompatImageView topBg;

  /**
   * Arguments are positional and several share a type, so swapping closeId, readTaskIcon and topBg
   * would compile but bind the wrong images.
   */
  public ReadTimeTaskRetainDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeId, @NonNull MaterialButton continueReadBtn,
      @NonNull ConstraintLayout dialogRoot, @NonNull AppCompatTextView getVouchersId,
      @NonNull ProgressViewV2 progressBar, @NonNull AppCompatTextView readCountDownId,
      @NonNull AppCompatImageView readTaskIcon, @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.closeId = closeId;
    this.continueReadBtn = continueReadBtn;
    this.dialogRoot = dialogRoot;
    this.getVouchersId = getVouchersId;
    this.progressBar = progressBar;
    this.readCountDownId = readCountDownId;
    this.readTaskIcon = readTaskIcon;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attach false and adding afterwards keeps the returned view equal to the layout root that
   * bind expects.
   */
  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_time_task_retain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class at any id fails its cast with ClassCastException instead of reaching
   * the missing-view error.
   */
  @NonNull
  public static ReadTimeTaskRetainDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view so a missing one can be reported.
    String missingId;
    // Any null lookup breaks here with missingId naming that view. For example, a layout without
    // R.id.progress_bar throws "Missing required view with ID: progressBar".
    missingId: {
      missingId = "closeId";
      AppCompatImageView closeId = (AppCompatImageView) rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      missingId = "continueReadBtn";
      MaterialButton continueReadBtn = (MaterialButton) rootView.findViewById(R.id.continue_read_btn);
      if (continueReadBtn == null) {
        break missingId;
      }

      missingId = "dialogRoot";
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView.findViewById(R.id.dialog_root);
      if (dialogRoot == null) {
        break missingId;
      }

      missingId = "getVouchersId";
      AppCompatTextView getVouchersId = (AppCompatTextView) rootView.findViewById(R.id.get_vouchers_id);
      if (getVouchersId == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressViewV2 progressBar = (ProgressViewV2) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "readCountDownId";
      AppCompatTextView readCountDownId = (AppCompatTextView) rootView.findViewById(R.id.read_count_down_id);
      if (readCountDownId == null) {
        break missingId;
      }

      missingId = "readTaskIcon";
      AppCompatImageView readTaskIcon = (AppCompatImageView) rootView.findViewById(R.id.read_task_icon);
      if (readTaskIcon == null) {
        break missingId;
      }

      missingId = "topBg";
      AppCompatImageView topBg = (AppCompatImageView) rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing a tree whose outer view is another type fails
      // here even when all eight children were found.
      return new ReadTimeTaskRetainDialogBinding((FrameLayout) rootView, closeId, continueReadBtn,
          dialogRoot, getVouchersId, progressBar, readCountDownId, readTaskIcon, topBg);
    }
    // Only reached through a break, which means that missingId is always set to the name of the
    // first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
