/*
 * Binds the views of the welfare_gift_layout resource to typed fields, so callers reach each child
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds eight children by ID in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws a NullPointerException that names the first absent view. bind
 * can also wrap a tree inflated elsewhere, and the binding keeps only these final references into
 * that one tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class WelfareGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Holds the stub itself. A ViewStub removes itself from its parent when inflated, so this field
   * never points at the view that replaces it.
   */
  @NonNull
  public final ViewStub dayStyle;

  @NonNull
  public final ViewStub getStyle;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ZYTitleBar title;

  public WelfareGiftLayoutBinding(@NonNull ScrollView rootView, @NonNull ViewStub dayStyle,
      @NonNull ViewStub getStyle, @NonNull FrameLayout homeLoadingProgress,
      @NonNull ImageView ivHead, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView subTitle,
      @NonNull ZYTitleBar title) {
    this.rootView = rootView;
    this.dayStyle = dayStyle;
    this.getStyle = getStyle;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against a
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater create layout parameters
    // suited to parent, while the attach happens below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.welfare_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // Reaching the return means all eight lookups succeeded. The lookups run in field order, so a
    // tree lacking both getStyle and title reports getStyle.
    missingId: {
      id = R.id.day_style;
      missingId = "dayStyle";
      ViewStub dayStyle = rootView.findViewById(id);
      if (dayStyle == null) {
        break missingId;
      }

      id = R.id.get_style;
      missingId = "getStyle";
      ViewStub getStyle = rootView.findViewById(id);
      if (getStyle == null) {
        break missingId;
      }

      id = R.id.home_loading_progress;
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.sub_title;
      missingId = "subTitle";
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      ZYTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a tree whose root is a ScrollView or it
      // throws ClassCastException.
      return new WelfareGiftLayoutBinding((ScrollView) rootView, dayStyle, getStyle,
          homeLoadingProgress, ivHead, loadingErrorViewStub, mdProgress, subTitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
