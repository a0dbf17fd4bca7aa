/*
 * Binds the guide_correct layout. bind looks up a FrameLayout, an included sub-layout and three
 * TextViews under a ConstraintLayout root, in that order. The sub-layout is wrapped by
 * ReadHighlightMenuBinding.bind, so callers reach its children through a nested binding rather
 * than through a raw view. Any missing view ends the lookup with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideCorrectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  /**
   * Nested binding for the included sub-layout; its root is the view found at
   * layout_read_hight_mid.
   */
  @NonNull
  public final ReadHighlightMenuBinding readHighlightMenu;

  @NonNull
  public final TextView tvCorrectCover;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  public GuideCorrectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMask,
      @NonNull ReadHighlightMenuBinding readHighlightMenu, @NonNull TextView tvCorrectCover,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.readHighlightMenu = readHighlightMenu;
    this.tvCorrectCover = tvCorrectCover;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.guide_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCorrectBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "flMask";
      FrameLayout flMask = (FrameLayout) rootView.findViewById(R.id.fl_mask);
      if (flMask == null) {
        break missingId;
      }

      // The reported name is layoutReadHightMid, matching the ID, while the stored field is
      // readHighlightMenu.
      missingId = "layoutReadHightMid";
      View layoutReadHightMid = rootView.findViewById(R.id.layout_read_hight_mid);
      if (layoutReadHightMid == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view; any
      // exception it raises propagates before tvCorrectCover is looked up.
      ReadHighlightMenuBinding readHighlightMenu = ReadHighlightMenuBinding.bind(layoutReadHightMid);

      missingId = "tvCorrectCover";
      TextView tvCorrectCover = (TextView) rootView.findViewById(R.id.tv_correct_cover);
      if (tvCorrectCover == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuideCorrectBinding((ConstraintLayout) rootView, flMask, readHighlightMenu,
          tvCorrectCover, tvTips1, tvTips2);
    }
    // Example: if only tv_tips_2 is absent, the four earlier lookups succeed and the message ends
    // with tvTips2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
