/*
 * Binds the distance settings layout, a LinearLayout holding four Slider views read from ids
 * read_duan, read_line, read_lr and read_ud. inflate produces the root without attaching it,
 * optionally adds it to a parent, then calls bind. bind finds each slider in that order and builds
 * the holder only when all four exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadDistanceCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider duanSlider;

  @NonNull
  public final Slider lineSlider;

  @NonNull
  public final Slider lrSlider;

  @NonNull
  public final Slider udSlider;

  public PopReadDistanceCustomBinding(@NonNull LinearLayout rootView, @NonNull Slider duanSlider,
      @NonNull Slider lineSlider, @NonNull Slider lrSlider, @NonNull Slider udSlider) {
    this.rootView = rootView;
    this.duanSlider = duanSlider;
    this.lineSlider = lineSlider;
    this.lrSlider = lrSlider;
    this.udSlider = udSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the returned view is the layout root itself; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.pop_read_distance_custom, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadDistanceCustomBinding bind(@NonNull View rootView) {
    String missingId;
    // If read_lr alone is absent, the first two lookups pass and the exception reads Missing
    // required view with ID: readLr.
    missingView: {
      missingId = "readDuan";
      Slider duanSlider = rootView.findViewById(R.id.read_duan);
      if (duanSlider == null) {
        break missingView;
      }

      missingId = "readLine";
      Slider lineSlider = rootView.findViewById(R.id.read_line);
      if (lineSlider == null) {
        break missingView;
      }

      missingId = "readLr";
      Slider lrSlider = rootView.findViewById(R.id.read_lr);
      if (lrSlider == null) {
        break missingView;
      }

      missingId = "readUd";
      Slider udSlider = rootView.findViewById(R.id.read_ud);
      if (udSlider == null) {
        break missingView;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopReadDistanceCustomBinding((LinearLayout) rootView, duanSlider, lineSlider,
          lrSlider, udSlider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
