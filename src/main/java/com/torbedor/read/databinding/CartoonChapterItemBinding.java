/*
 * Binds a cartoon_chapter_item layout to its LinearLayout root plus one image view and one text
 * view. The one-argument inflate delegates with no parent and no attaching. The three-argument
 * form inflates the layout detached and attaches it on request. bind then resolves both children
 * by id before it casts the root.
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

public final class CartoonChapterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cartoonChapterIdImage;

  @NonNull
  public final TextView cartoonChapterIdTxt;

  public CartoonChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cartoonChapterIdImage, @NonNull TextView cartoonChapterIdTxt) {
    this.rootView = rootView;
    this.cartoonChapterIdImage = cartoonChapterIdImage;
    this.cartoonChapterIdTxt = cartoonChapterIdTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is not attached anywhere, and the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets the inflater build layout params suited to
    // parent's type, yet the root comes back detached.
    View root = inflater.inflate(R.layout.cartoon_chapter_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonChapterIdImage";
      ImageView cartoonChapterIdImage = rootView.findViewById(R.id.cartoon_chapter_id_image);
      if (cartoonChapterIdImage == null) {
        break missingId;
      }

      missingId = "cartoonChapterIdTxt";
      TextView cartoonChapterIdTxt = rootView.findViewById(R.id.cartoon_chapter_id_txt);
      if (cartoonChapterIdTxt == null) {
        break missingId;
      }

      // Runs only after both children are found; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CartoonChapterItemBinding((LinearLayout) rootView, cartoonChapterIdImage,
          cartoonChapterIdTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
