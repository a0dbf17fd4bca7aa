/*
 * Binds the guide_for_new_welfare_tab layout: a ConstraintLayout root holding a text view and an
 * image view, both of the AppCompat types. inflate creates the tree, and bind resolves both
 * children by ID before building the binding. A missing child raises a NullPointerException naming
 * it, and a child of another type fails its cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideForNewWelfareTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatImageView vTriangle;

  public GuideForNewWelfareTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatImageView vTriangle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vTriangle = vTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.guide_for_new_welfare_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // tvTips is checked before vTriangle, so when both are missing only tvTips is reported.
    missingId: {
      missingId = "tvTips";
      AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "vTriangle";
      // A view at this ID that is not an AppCompatImageView is found but then fails this cast with
      // ClassCastException.
      AppCompatImageView vTriangle = (AppCompatImageView) rootView.findViewById(R.id.v_triangle);
      if (vTriangle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new GuideForNewWelfareTabBinding((ConstraintLayout) rootView, tvTips, vTriangle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
