/*
 * Binds the exit-stay popup layout, rooted in a FrameLayout, to typed fields for its button,
 * containers, close icon, three text views and divider view. Callers inflate the layout,
 * optionally adding it to a parent, and bind then resolves every field by ID in a fixed order
 * before building the immutable holder. Each lookup that comes back null aborts binding with a
 * NullPointerException naming the missing field, and each cast assumes the layout declares that
 * exact widget type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast from the View handed to bind; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnFeedback;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores already-resolved views and checks nothing, so callers other than bind must supply
   * non-null views themselves.
   */
  public ReadExitStayPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnFeedback, @NonNull ConstraintLayout clContainer,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvDesc1,
      @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.clContainer = clContainer;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the manual addView below adds
    // the root to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, so with both btn_feedback and v_line absent the exception
    // names btnFeedback, the first field checked.
    View view = rootView.findViewById(R.id.btn_feedback);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("btnFeedback"));
    }
    MaterialButton btnFeedback = (MaterialButton) view;
    View view1 = rootView.findViewById(R.id.cl_container);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("clContainer"));
    }
    ConstraintLayout clContainer = (ConstraintLayout) view1;
    View view2 = rootView.findViewById(R.id.fl_container);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("flContainer"));
    }
    FrameLayout flContainer = (FrameLayout) view2;
    // This ID comes from com.torbedor.read.storyroom.R, not this module's R. The layout must carry
    // that resource ID, or the lookup returns null and bind throws.
    View view3 = rootView.findViewById(R.id.iv_close);
    if (view3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("ivClose"));
    }
    AppCompatImageView ivClose = (AppCompatImageView) view3;
    View view4 = rootView.findViewById(R.id.ll_container);
    if (view4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("llContainer"));
    }
    LinearLayout llContainer = (LinearLayout) view4;
    // tv_desc_1 and tv_desc_2 map to the separate fields tvDesc1 and tvDesc2; swapping these IDs
    // in the layout swaps which text view each field holds.
    View view5 = rootView.findViewById(R.id.tv_desc_1);
    if (view5 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvDesc1"));
    }
    AppCompatTextView tvDesc1 = (AppCompatTextView) view5;
    View view6 = rootView.findViewById(R.id.tv_desc_2);
    if (view6 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvDesc2"));
    }
    AppCompatTextView tvDesc2 = (AppCompatTextView) view6;
    View view7 = rootView.findViewById(R.id.tv_title);
    if (view7 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("tvTitle"));
    }
    AppCompatTextView tvTitle = (AppCompatTextView) view7;
    View view8 = rootView.findViewById(R.id.v_line);
    if (view8 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("vLine"));
    }
    // vLine stays a plain View, so any view type under v_line binds without a ClassCastException.
    View vLine = (View) view8;

    // The root cast needs the layout's outermost element to be a FrameLayout; another type throws
    // ClassCastException here, after all children were already found.
    return new ReadExitStayPopupWindowBinding((FrameLayout) rootView, btnFeedback, clContainer,
        flContainer, ivClose, llContainer, tvDesc1, tvDesc2, tvTitle, vLine);
  }
}
