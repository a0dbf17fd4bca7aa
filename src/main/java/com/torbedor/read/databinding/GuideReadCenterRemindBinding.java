/*
 * Binds the guide_read_center_remind layout: a LinearLayout root with an ImageView and a shadow
 * view found by ID. inflate builds the tree and passes it to bind, which checks both children and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideReadCenterRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the ID guide_read_center_image_id, even though the field has a shorter name.
   */
  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final View guideShadow;

  public GuideReadCenterRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideImage,
      @NonNull View guideShadow) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideShadow = guideShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.guide_read_center_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadCenterRemindBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The reported name is guideReadCenterImageId, taken from the ID, not from the field name
      // guideImage.
      missingId = "guideReadCenterImageId";
      ImageView guideImage = (ImageView) rootView.findViewById(R.id.guide_read_center_image_id);
      if (guideImage == null) {
        break missingId;
      }

      missingId = "guideShadow";
      // Kept as a plain View with no cast, so any view type carrying this ID is accepted.
      View guideShadow = rootView.findViewById(R.id.guide_shadow);
      if (guideShadow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GuideReadCenterRemindBinding((LinearLayout) rootView, guideImage, guideShadow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
