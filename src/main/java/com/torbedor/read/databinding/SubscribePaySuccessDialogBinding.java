/*
 * Gives typed access to the six child views of the subscribe_pay_success_dialog layout and its
 * ConstraintLayout root. inflate loads the layout, optionally attaches it to a parent, then calls
 * bind. bind resolves each view by id in a fixed order and builds the holder only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first view that is
 * missing. A view of another class than its field expects fails its cast with a
 * ClassCastException.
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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class SubscribePaySuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatTextView receiveIvoucher;

  @NonNull
  public final AppCompatTextView receiveVisitTip;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topBg;

  public SubscribePaySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView imageDelete,
      @NonNull AppCompatTextView receiveIvoucher, @NonNull AppCompatTextView receiveVisitTip,
      @NonNull AppCompatTextView title, @NonNull View topBg) {
    this.rootView = rootView;
    this.button = button;
    this.imageDelete = imageDelete;
    this.receiveIvoucher = receiveIvoucher;
    this.receiveVisitTip = receiveVisitTip;
    this.title = title;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens on the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subscribe_pay_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // This id comes from com.torbedor.read.storyroom.R, not this package's R. The error text
      // "btnAction" follows that id, not the field name button.
      missingId = "btnAction";
      MaterialButton button = (MaterialButton) rootView.findViewById(R.id.btn_action);
      if (button == null) {
        break missingId;
      }

      missingId = "imageDeleteId";
      AppCompatImageView imageDelete = (AppCompatImageView) rootView.findViewById(R.id.image_delete_id);
      if (imageDelete == null) {
        break missingId;
      }

      missingId = "receiveIvoucher";
      AppCompatTextView receiveIvoucher = (AppCompatTextView) rootView.findViewById(R.id.receive_ivoucher);
      if (receiveIvoucher == null) {
        break missingId;
      }

      missingId = "receiveVisitTip";
      AppCompatTextView receiveVisitTip = (AppCompatTextView) rootView.findViewById(R.id.receive_visit_tip);
      if (receiveVisitTip == null) {
        break missingId;
      }

      // The id is named title here, while the first binding in this package uses title_id; the
      // error text follows whichever id is looked up.
      missingId = "title";
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "topBg";
      // No cast is applied, so a view of any class carrying this id satisfies the lookup.
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new SubscribePaySuccessDialogBinding((ConstraintLayout) rootView, button, imageDelete,
          receiveIvoucher, receiveVisitTip, title, topBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
