/*
 * Binds the push_style_bigpic layout: a RelativeLayout root holding a background image and a
 * LinearLayout with left and right action texts. Callers inflate through either inflate overload
 * or pass an existing root to bind. bind resolves the four child views in a fixed order and
 * returns a binding holding them with the root, or stops at the first absent id with a
 * NullPointerException carrying its binding name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleBigpicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Looked up by its own id, independently of the two action texts; bind does not check that those
   * texts sit inside this layout.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView leftActionText;

  @NonNull
  public final TextView rightActionText;

  public PushStyleBigpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull LinearLayout buttonLayout, @NonNull TextView leftActionText,
      @NonNull TextView rightActionText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.buttonLayout = buttonLayout;
    this.leftActionText = leftActionText;
    this.rightActionText = rightActionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added below so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.push_style_bigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleBigpicBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "ivBigpicBg";
      ImageView bgImage = rootView.findViewById(R.id.iv_bigpic_bg);
      if (bgImage == null) {
        break missingId;
      }

      missingId = "llBippicBtn";
      LinearLayout buttonLayout = rootView.findViewById(R.id.ll_bippic_btn);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "tvActionLeft";
      TextView leftActionText = rootView.findViewById(R.id.tv_action_left);
      if (leftActionText == null) {
        break missingId;
      }

      missingId = "tvActionRight";
      TextView rightActionText = rootView.findViewById(R.id.tv_action_right);
      if (rightActionText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast to RelativeLayout throws if the root
      // is another type.
      return new PushStyleBigpicBinding((RelativeLayout) rootView, bgImage, buttonLayout,
          leftActionText, rightActionText);
    }
    // missingId holds the last name assigned before the break, for example tvActionLeft when that
    // view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
