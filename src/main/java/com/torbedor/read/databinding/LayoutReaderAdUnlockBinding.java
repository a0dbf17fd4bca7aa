/*
 * Holds typed references to the nine views of R.layout.layout_reader_ad_unlock under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind runs nine id
 * lookups in order, stopping at the first one that is missing, and then constructs the object.
 * Four of the views are held as plain View, so their lookups involve no cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReaderAdUnlockBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the Space class from androidx.legacy.widget, so a view with this id of any other
   * class fails the cast in bind.
   */
  @NonNull
  public final Space bgSpaceId;

  @NonNull
  public final AppCompatImageView ivAdLock;

  @NonNull
  public final LinearLayout llBtnAdUnlock;

  @NonNull
  public final TextView tvAdUnlockTitle;

  @NonNull
  public final TextView tvBtnAddUnlock;

  /**
   * This field and the three View fields below accept a view of any class, because their lookups
   * are not cast.
   */
  @NonNull
  public final View vMaskNight;

  @NonNull
  public final View viewContentBg;

  @NonNull
  public final View viewMask0;

  @NonNull
  public final View viewMask1;

  /**
   * Assigns all ten references unchanged; nothing here checks them, so the non-null guarantee
   * comes from bind.
   */
  public LayoutReaderAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgSpaceId, @NonNull AppCompatImageView ivAdLock,
      @NonNull LinearLayout llBtnAdUnlock, @NonNull TextView tvAdUnlockTitle,
      @NonNull TextView tvBtnAddUnlock, @NonNull View vMaskNight, @NonNull View viewContentBg,
      @NonNull View viewMask0, @NonNull View viewMask1) {
    this.rootView = rootView;
    this.bgSpaceId = bgSpaceId;
    this.ivAdLock = ivAdLock;
    this.llBtnAdUnlock = llBtnAdUnlock;
    this.tvAdUnlockTitle = tvAdUnlockTitle;
    this.tvBtnAddUnlock = tvBtnAddUnlock;
    this.vMaskNight = vMaskNight;
    this.viewContentBg = viewContentBg;
    this.viewMask0 = viewMask0;
    this.viewMask1 = viewMask1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root and the cast in
    // bind applies to it, never to the parent.
    View root = inflater.inflate(R.layout.layout_reader_ad_unlock, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays attached to the parent, because attaching has already
    // happened.
    return bind(root);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.bg_space_id;
      missingId = "bgSpaceId";
      // findViewById checks the root itself and all of its descendants, so if the root carries
      // this id, the root itself is returned.
      Space bgSpaceId = (Space) rootView.findViewById(id);
      if (bgSpaceId == null) {
        break missingId;
      }

      id = R.id.iv_ad_lock;
      missingId = "ivAdLock";
      AppCompatImageView ivAdLock = (AppCompatImageView) rootView.findViewById(id);
      if (ivAdLock == null) {
        break missingId;
      }

      id = R.id.ll_btn_ad_unlock;
      missingId = "llBtnAdUnlock";
      LinearLayout llBtnAdUnlock = (LinearLayout) rootView.findViewById(id);
      if (llBtnAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock_title;
      missingId = "tvAdUnlockTitle";
      TextView tvAdUnlockTitle = (TextView) rootView.findViewById(id);
      if (tvAdUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_unlock;
      missingId = "tvBtnAddUnlock";
      // The id constant spells "add" where the title id above spells "ad"; the layout must use
      // this exact id.
      TextView tvBtnAddUnlock = (TextView) rootView.findViewById(id);
      if (tvBtnAddUnlock == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      missingId = "vMaskNight";
      // No cast is needed because the field type is View, so only a missing id can fail this step.
      View vMaskNight = rootView.findViewById(id);
      if (vMaskNight == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      missingId = "viewContentBg";
      View viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_mask0;
      missingId = "viewMask0";
      View viewMask0 = rootView.findViewById(id);
      if (viewMask0 == null) {
        break missingId;
      }

      id = R.id.view_mask1;
      missingId = "viewMask1";
      View viewMask1 = rootView.findViewById(id);
      if (viewMask1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups return a view.
      return new LayoutReaderAdUnlockBinding((ConstraintLayout) rootView, bgSpaceId, ivAdLock,
          llBtnAdUnlock, tvAdUnlockTitle, tvBtnAddUnlock, vMaskNight, viewContentBg, viewMask0,
          viewMask1);
    }
    // missingId names the first absent field. For example, if view_mask0 is absent, the message is
    // "Missing required view with ID: viewMask0" and viewMask1 is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
