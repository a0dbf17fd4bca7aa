/*
 * Binds the store_item_new_user_read_task layout: a LinearLayout root holding a header
 * ConstraintLayout, a get button, a horizontal scroll view, a decoration image, a
 * NewUserReadProgressView and two labels. Both inflate overloads end in bind, which finds the
 * seven children by ID in a fixed order. It returns a binding with every child as a public final
 * field, or throws a NullPointerException naming the first absent child, so holders of a binding
 * can read the fields without null checks.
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

import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.readingprogress.NewUserReadProgressView;

public final class StoreItemNewUserReadTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view under btn_read_time_get must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView readTimeGetButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ZYHorizontalScrollView scrollView;

  @NonNull
  public final AppCompatImageView decorImage;

  @NonNull
  public final NewUserReadProgressView progressView;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView rewardLabel;

  /**
   * Stores the views as given; unlike bind it checks neither presence nor type.
   */
  public StoreItemNewUserReadTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView readTimeGetButton, @NonNull ConstraintLayout headerLayout,
      @NonNull ZYHorizontalScrollView scrollView, @NonNull AppCompatImageView decorImage,
      @NonNull NewUserReadProgressView progressView, @NonNull AppCompatTextView timeLabel,
      @NonNull AppCompatTextView rewardLabel) {
    this.rootView = rootView;
    this.readTimeGetButton = readTimeGetButton;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.decorImage = decorImage;
    this.progressView = progressView;
    this.timeLabel = timeLabel;
    this.rewardLabel = rewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the inflated LinearLayout, not the parent, while the
    // parent still provides layout params; a true attachToParent then adds it by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_item_new_user_read_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so breaking out of this block reports the view
    // just searched; with pv_read_time_progress absent the message is "Missing required view with
    // ID: pvReadTimeProgress" and the two labels are not looked up.
    missingId: {
      missingId = "btnReadTimeGet";
      AppCompatTextView readTimeGetButton =
          (AppCompatTextView) rootView.findViewById(R.id.btn_read_time_get);
      if (readTimeGetButton == null) {
        break missingId;
      }

      missingId = "clHeaderReadTime";
      ConstraintLayout headerLayout =
          (ConstraintLayout) rootView.findViewById(R.id.cl_header_read_time);
      if (headerLayout == null) {
        break missingId;
      }

      missingId = "hsvReadTimeTask";
      // findViewById searches the whole tree under rootView, so these views need not be direct
      // children of the root.
      ZYHorizontalScrollView scrollView =
          (ZYHorizontalScrollView) rootView.findViewById(R.id.hsv_read_time_task);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "ivReadTimeDecor";
      AppCompatImageView decorImage =
          (AppCompatImageView) rootView.findViewById(R.id.iv_read_time_decor);
      if (decorImage == null) {
        break missingId;
      }

      missingId = "pvReadTimeProgress";
      NewUserReadProgressView progressView =
          (NewUserReadProgressView) rootView.findViewById(R.id.pv_read_time_progress);
      if (progressView == null) {
        break missingId;
      }

      missingId = "tvReadTimeLabel";
      AppCompatTextView timeLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_label);
      if (timeLabel == null) {
        break missingId;
      }

      missingId = "tvReadTimeRewardLabel";
      AppCompatTextView rewardLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_reward_label);
      if (rewardLabel == null) {
        break missingId;
      }

      // The root cast is unchecked and fails with ClassCastException if the layout's root is not a
      // LinearLayout.
      return new StoreItemNewUserReadTaskBinding((LinearLayout) rootView, readTimeGetButton,
          headerLayout, scrollView, decorImage, progressView, timeLabel, rewardLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
