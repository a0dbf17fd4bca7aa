/*
 * Binds the dialog_daily_layout layout, whose root is a FrameLayout, to four typed child views.
 * inflate creates the view tree and passes it to bind. bind looks up each view by ID and returns a
 * binding only when all four exist; otherwise it throws with the missing view's name.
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

import com.torbedor.iReader.nativeBookStore.ui.view.RoundedImageView;
import com.torbedor.read.R;

public final class DialogDailyLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundedImageView image;

  /**
   * Just stores the arguments. bind guarantees none is null before calling it.
   */
  public DialogDailyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonText,
      @NonNull ImageView closeImage, @NonNull TextView contentText,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attaching is done below, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The names reported here follow the IDs and not the fields: a missing btn_content is
      // reported as "btnContent", although the field is buttonText. The same applies to "close"
      // for closeImage and "content" for contentText.
      missingId = "btnContent";
      TextView buttonText = rootView.findViewById(R.id.btn_content);
      if (buttonText == null) {
        break missingId;
      }

      missingId = "close";
      ImageView closeImage = rootView.findViewById(R.id.close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "content";
      TextView contentText = rootView.findViewById(R.id.content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "image";
      RoundedImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new DialogDailyLayoutBinding((FrameLayout) rootView, buttonText, closeImage,
          contentText, image);
    }
    // Example: if btn_content is found but close is not, the message ends with "close", and
    // content and image are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
