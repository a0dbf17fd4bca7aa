/*
 * Binds the guide_mask_reader_setting_new_feature layout. bind looks up eight children under a
 * ConstraintLayout root in a fixed order: three ImageViews, a ConstraintLayout, a LinearLayout, a
 * Space and two TextViews. It builds the binding only when all eight are found. The first missing
 * one ends the search with a NullPointerException carrying its name, and each cast requires the
 * found view to have the declared type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideMaskReaderSettingNewFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed as ConstraintLayout although named linearLayout; the cast in bind must match the element
   * that carries this ID.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * A Space view, kept like the others so callers can reach it without another lookup.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Assigns the references without checking them; use bind to get a binding whose views are known
   * to exist.
   */
  public GuideMaskReaderSettingNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull Space space, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.space = space;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterward; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_mask_reader_setting_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in declaration order, so the error names the earliest missing view. For example,
    // if both iv_setting and tv_tips_1 are absent, the message ends with ivSetting.
    missingId: {
      missingId = "imageView5";
      ImageView imageView5 = (ImageView) rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "ivClose";
      // This ID is resolved from com.torbedor.read.storyroom.R.Id instead of R.ViewIds, so changes
      // to that resource set affect this lookup.
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView ivSetting = (ImageView) rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      missingId = "linearLayout";
      // The cast is to ConstraintLayout, matching the field; a LinearLayout at this ID would throw
      // ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "linearLayout3";
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "space";
      // Cast to Space: any other view type at this ID fails here even though it was found.
      Space space = (Space) rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "tvTips1";
      TextView tvTips1 = (TextView) rootView.findViewById(R.id.tv_tips_1);
      if (tvTips1 == null) {
        break missingId;
      }

      missingId = "tvTips2";
      TextView tvTips2 = (TextView) rootView.findViewById(R.id.tv_tips_2);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuideMaskReaderSettingNewFeatureBinding((ConstraintLayout) rootView, imageView5,
          ivClose, ivSetting, linearLayout, linearLayout3, space, tvTips1, tvTips2);
    }
    // Only reached through a break, with missingId set to the name of the lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
