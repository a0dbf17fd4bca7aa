/*
 * Binds the point_frame_layout layout, a FrameLayout root holding an ImageView and a TextView.
 * inflate creates the layout and passes its root to bind, which finds both children by id and
 * wraps them, throwing on the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PointFrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView pointIv;

  @NonNull
  public final TextView pointTv;

  public PointFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointIv,
      @NonNull TextView pointTv) {
    this.rootView = rootView;
    this.pointIv = pointIv;
    this.pointTv = pointTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true; the one-argument
    // overload passes null and false, so its root is left detached.
    View root = inflater.inflate(R.layout.point_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFrameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "pointIv";
      ImageView pointIv = rootView.findViewById(R.id.point_iv);
      if (pointIv == null) {
        break missingId;
      }

      missingId = "pointTv";
      TextView pointTv = rootView.findViewById(R.id.point_tv);
      if (pointTv == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; other root types throw ClassCastException.
      return new PointFrameLayoutBinding((FrameLayout) rootView, pointIv, pointTv);
    }
    // missingId ends as pointIv if point_iv is absent, since point_tv is then never searched;
    // otherwise it is pointTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
