/*
 * Binds the booklist_detail_replenish_title_bar layout: a LinearLayout root with three TextViews
 * and a nested LinearLayout. The inflate overloads inflate the layout and pass its root to bind,
 * and callers holding an already inflated root call bind directly. bind resolves the four children
 * in a fixed order and returns the binding only when every one is present, so callers can use each
 * field without null checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TextView rightContentTv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final LinearLayout titleLayout;

  public BooklistDetailReplenishTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftTitleTv, @NonNull TextView rightContentTv, @NonNull TextView hotTv,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.leftTitleTv = leftTitleTv;
    this.rightContentTv = rightContentTv;
    this.hotTv = hotTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Field and reported names differ: leftTitleTv is looked up by common_left_title_tv, and a
      // miss is reported as commonLeftTitleTv.
      id = R.id.common_left_title_tv;
      TextView leftTitleTv = rootView.findViewById(id);
      if (leftTitleTv == null) {
        missingId = "commonLeftTitleTv";
        break missingId;
      }

      id = R.id.common_right_content_tv;
      TextView rightContentTv = rootView.findViewById(id);
      if (rightContentTv == null) {
        missingId = "commonRightContentTv";
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = rootView.findViewById(id);
      if (hotTv == null) {
        missingId = "hotTv";
        break missingId;
      }

      id = R.id.replenish_title_ll;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        missingId = "replenishTitleLl";
        break missingId;
      }

      // All four lookups succeeded; the cast needs the root to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new BooklistDetailReplenishTitleBarBinding((LinearLayout) rootView, leftTitleTv,
          rightContentTv, hotTv, titleLayout);
    }
    // With hot_tv absent, for example, the message reads "Missing required view with ID: hotTv",
    // and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
