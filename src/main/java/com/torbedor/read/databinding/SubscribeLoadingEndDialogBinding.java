/*
 * Gives typed access to the views of the subscribe_loading_end_dialog layout. Either inflate
 * method loads the layout, optionally adds it to a parent, and passes the root to bind. bind looks
 * up five child views by id in a fixed order and stores them in final fields, so callers reach
 * them without further lookups. A missing view ends binding with a NullPointerException that names
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatButton subscribeFail;

  @NonNull
  public final AppCompatButton subscribePaid;

  @NonNull
  public final AppCompatTextView title;

  public SubscribeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desText, @NonNull AppCompatImageView imageDelete,
      @NonNull AppCompatButton subscribeFail, @NonNull AppCompatButton subscribePaid,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desText = desText;
    this.imageDelete = imageDelete;
    this.subscribeFail = subscribeFail;
    this.subscribePaid = subscribePaid;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. attachToParent true then adds it by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subscribe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    // Lookups run in field order, so if several views are absent only the first one is reported.
    missingId: {
      missingId = "desText";
      AppCompatTextView desText = (AppCompatTextView) rootView.findViewById(R.id.des_text);
      if (desText == null) {
        break missingId;
      }

      // The reported name is imageDeleteId, the id's spelling, not the field name imageDelete.
      missingId = "imageDeleteId";
      AppCompatImageView imageDelete = (AppCompatImageView) rootView.findViewById(R.id.image_delete_id);
      if (imageDelete == null) {
        break missingId;
      }

      missingId = "subscribeFail";
      AppCompatButton subscribeFail = (AppCompatButton) rootView.findViewById(R.id.subscribe_fail);
      if (subscribeFail == null) {
        break missingId;
      }

      missingId = "subscribePaid";
      AppCompatButton subscribePaid = (AppCompatButton) rootView.findViewById(R.id.subscribe_paid);
      if (subscribePaid == null) {
        break missingId;
      }

      missingId = "titleId";
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.title_id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast also requires the root itself to be a
      // ConstraintLayout.
      return new SubscribeLoadingEndDialogBinding((ConstraintLayout) rootView, desText, imageDelete,
          subscribeFail, subscribePaid, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
