/*
 * Wraps the views of the dialog_update_layout layout: two image views and four text views under a
 * FrameLayout root. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up all six children and only then builds the object, so every field is non-null once an
 * instance exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bind assigns each lookup to the field's own type, so a view of a mismatched class under that
   * id fails at the assignment with ClassCastException.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final ImageView updateImage;

  @NonNull
  public final TextView updateSubTitle;

  @NonNull
  public final TextView updateTitle;

  public DialogUpdateLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull TextView updateContent, @NonNull ImageView updateImage,
      @NonNull TextView updateSubTitle, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.updateContent = updateContent;
    this.updateImage = updateImage;
    this.updateSubTitle = updateSubTitle;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must not be null, since addView is called on it. The
   * inflater itself never attaches, so the root is added at most once.
   */
  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    missingId: {
      missingId = "close";
      // This lookup order decides which name the error reports when several views are absent.
      @Nullable ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "confirm";
      @Nullable TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "updateContent";
      @Nullable TextView updateContent = rootView.findViewById(R.id.update_content);
      if (updateContent == null) {
        break missingId;
      }

      missingId = "updateImage";
      @Nullable ImageView updateImage = rootView.findViewById(R.id.update_image);
      if (updateImage == null) {
        break missingId;
      }

      missingId = "updateSubTitle";
      @Nullable TextView updateSubTitle = rootView.findViewById(R.id.update_sub_title);
      if (updateSubTitle == null) {
        break missingId;
      }

      missingId = "updateTitle";
      @Nullable TextView updateTitle = rootView.findViewById(R.id.update_title);
      if (updateTitle == null) {
        break missingId;
      }

      // Once all six views are found, the only thing left that can fail is the FrameLayout cast of
      // the root.
      return new DialogUpdateLayoutBinding((FrameLayout) rootView, close, confirm, updateContent,
          updateImage, updateSubTitle, updateTitle);
    }
    // Example: with update_content and update_title both missing, the block breaks at
    // updateContent, so the message ends with updateContent and update_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
