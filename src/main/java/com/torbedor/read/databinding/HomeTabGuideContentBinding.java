/*
 * Holds the two text views of the home tab guide layout, which inflate obtains from
 * R.layout.home_tab_guide_content and bind looks up under the root before the constructor stores
 * them.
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

public final class HomeTabGuideContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuideKnow;

  public HomeTabGuideContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuide,
      @NonNull TextView tvGuideKnow) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
    this.tvGuideKnow = tvGuideKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's root even when
    // attachToParent is true; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_tab_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabGuideContentBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    String missingId;
    missingId: {
      missingId = "tvGuide";
      TextView tvGuide = rootView.findViewById(R.id.tv_guide);
      if (tvGuide == null) {
        break missingId;
      }

      missingId = "tvGuideKnow";
      TextView tvGuideKnow = rootView.findViewById(R.id.tv_guide_know);
      if (tvGuideKnow == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after both lookups succeed, so a wrong
      // root class gives ClassCastException, not the missing-view error.
      return new HomeTabGuideContentBinding((LinearLayout) rootView, tvGuide, tvGuideKnow);
    }
    // If tv_guide is absent, the message names tvGuide and tv_guide_know is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
