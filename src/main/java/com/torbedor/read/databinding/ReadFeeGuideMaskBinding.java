/*
 * Binds the fee guide mask layout, a ConstraintLayout root holding an inner ConstraintLayout,
 * image views and text views, to typed fields. Both inflate overloads inflate without attaching
 * and hand the root to bind, which resolves all ten children by ID, failing fast on the first one
 * missing. The resulting holder is immutable, and every cast depends on the layout declaring
 * exactly the widget type the field uses.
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

public final class ReadFeeGuideMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Typed AppCompatTextView; the layout must declare text views under button2 and button3 or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView button3;

  /**
   * If the root itself carries cl_read_fee_guide_mask, findViewById returns the root, and this
   * field and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout clReadFeeGuideMask;

  @NonNull
  public final AppCompatTextView textView10;

  /**
   * Holds an AppCompatImageView; bind casts the textView13 lookup to that type, so the layout must
   * declare an image view under this ID.
   */
  @NonNull
  public final AppCompatImageView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * Assigns the views as given, without null checks; bind is the path that guarantees each
   * argument was found.
   */
  public ReadFeeGuideMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView button2,
      @NonNull AppCompatTextView button3, @NonNull ConstraintLayout clReadFeeGuideMask,
      @NonNull AppCompatTextView textView10, @NonNull AppCompatImageView textView13,
      @NonNull AppCompatTextView textView14, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView9) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.button2 = button2;
    this.button3 = button3;
    this.clReadFeeGuideMask = clReadFeeGuideMask;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView2 = textView2;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back; when attachToParent is true it is
    // added by addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.read_fee_guide_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding bind(@NonNull View rootView) {
    // Children resolve in field declaration order and the first absent ID stops binding; for
    // example, with button3 and textView9 both absent, the message names button3, which is looked
    // up earlier.
    View view = rootView.findViewById(R.id.appCompatImageView);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("appCompatImageView"));
    }
    AppCompatImageView appCompatImageView = (AppCompatImageView) view;
    View view1 = rootView.findViewById(R.id.appCompatTextView);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("appCompatTextView"));
    }
    AppCompatTextView appCompatTextView = (AppCompatTextView) view1;
    View view2 = rootView.findViewById(R.id.button2);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("button2"));
    }
    AppCompatTextView button2 = (AppCompatTextView) view2;
    View view3 = rootView.findViewById(R.id.button3);
    if (view3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("button3"));
    }
    AppCompatTextView button3 = (AppCompatTextView) view3;
    View view4 = rootView.findViewById(R.id.cl_read_fee_guide_mask);
    if (view4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("clReadFeeGuideMask"));
    }
    ConstraintLayout clReadFeeGuideMask = (ConstraintLayout) view4;
    View view5 = rootView.findViewById(R.id.textView10);
    if (view5 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("textView10"));
    }
    AppCompatTextView textView10 = (AppCompatTextView) view5;
    View view6 = rootView.findViewById(R.id.textView13);
    if (view6 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("textView13"));
    }
    AppCompatImageView textView13 = (AppCompatImageView) view6;
    View view7 = rootView.findViewById(R.id.textView14);
    if (view7 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("textView14"));
    }
    AppCompatTextView textView14 = (AppCompatTextView) view7;
    View view8 = rootView.findViewById(R.id.textView2);
    if (view8 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("textView2"));
    }
    AppCompatTextView textView2 = (AppCompatTextView) view8;
    View view9 = rootView.findViewById(R.id.textView9);
    if (view9 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("textView9"));
    }
    AppCompatTextView textView9 = (AppCompatTextView) view9;

    // The root cast requires a ConstraintLayout at the top of the layout; all children are already
    // bound by the time a mismatch throws ClassCastException.
    return new ReadFeeGuideMaskBinding((ConstraintLayout) rootView, appCompatImageView,
        appCompatTextView, button2, button3, clReadFeeGuideMask, textView10, textView13, textView14,
        textView2, textView9);
  }
}
