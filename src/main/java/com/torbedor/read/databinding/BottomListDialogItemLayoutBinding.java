/*
 * Binds the bottom_list_dialog_item_layout tree, a LinearLayout root with an ImageView and a
 * TextView, into one object. inflate builds the tree, and bind looks up both children by ID before
 * constructing the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BottomListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageId;

  @NonNull
  public final TextView textId;

  public BottomListDialogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImageId, @NonNull TextView textId) {
    this.rootView = rootView;
    this.leftImageId = leftImageId;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. Attaching is done by addView only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_list_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // Each null lookup records its field name and breaks to the throw below the block. Finding
    // both views returns from inside it.
    missingId: {
      ImageView leftImageId = (ImageView) rootView.findViewById(R.id.left_image_id);
      if (leftImageId == null) {
        missingId = "leftImageId";
        break missingId;
      }

      TextView textId = (TextView) rootView.findViewById(R.id.text_id);
      if (textId == null) {
        missingId = "textId";
        break missingId;
      }

      return new BottomListDialogItemLayoutBinding((LinearLayout) rootView, leftImageId, textId);
    }
    // For example, with left_image_id present and text_id absent, the message ends in textId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
