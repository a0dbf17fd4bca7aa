/*
 * Binds the fragment_book_detail_item layout: a FrameLayout root containing a LinearLayout, a
 * MaterialProgressBar, an ExtremeNestedScrollView and a TextView. The inflate overloads build the
 * tree, optionally add it to a parent, and pass it to bind. bind finds the four children by ID in
 * order, then either constructs the holder or throws NullPointerException naming the first absent
 * one. The holder's fields are final and refer to views inside the bound tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ExtremeNestedScrollView;

public final class FragmentBookDetailItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final ExtremeNestedScrollView nsvContainer;

  @NonNull
  public final TextView tvNetError;

  public FragmentBookDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull MaterialProgressBar mdProgress,
      @NonNull ExtremeNestedScrollView nsvContainer, @NonNull TextView tvNetError) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.mdProgress = mdProgress;
    this.nsvContainer = nsvContainer;
    this.tvNetError = tvNetError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no parent's layout params and is left for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching happens separately
    // below so that bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_book_detail_item, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "llContainer";
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      // Reached only if the container and progress bar were found. If nsv_container is absent, the
      // message ends in nsvContainer, and tv_net_error is not checked.
      ExtremeNestedScrollView nsvContainer = (ExtremeNestedScrollView) rootView.findViewById(
          R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "tvNetError";
      TextView tvNetError = (TextView) rootView.findViewById(
          R.id.tv_net_error);
      if (tvNetError == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException
      // after all four lookups have succeeded.
      return new FragmentBookDetailItemBinding((FrameLayout) rootView, llContainer, mdProgress,
          nsvContainer, tvNetError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
