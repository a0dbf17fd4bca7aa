/*
 * Binds the store_online_error layout, rooted at a LinearLayoutCompat, to fields for an image, a
 * text, a retry Button and two views typed only as View. inflate builds the tree and hands its
 * root to bind. bind finds the five children by ID in field order and throws on the first one
 * missing. The binding holds only these references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreOnlineErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Because the field is typed as View, bind accepts any view class that carries the bottom_margin
   * ID; topMargin works the same way.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button onlineErrorBtnRetry;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  /**
   * Keeps the references as passed, without checks; only bind guarantees that none of them is
   * null.
   */
  public StoreOnlineErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomMargin, @NonNull AppCompatImageView image,
      @NonNull Button onlineErrorBtnRetry, @NonNull AppCompatTextView textTipId,
      @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.image = image;
    this.onlineErrorBtnRetry = onlineErrorBtnRetry;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and then added by hand, so the returned view is the layout's
    // own root, which bind casts. With a parent, the inflater still builds the root's layout
    // params from it.
    View root = inflater.inflate(R.layout.store_online_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOnlineErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId names the lookup under way, so a null result breaks to the throw with that name.
    // For example, if image is absent, the message ends in "image" and the retry, text and margin
    // lookups never run.
    missingId: {
      missingId = "bottomMargin";
      View bottomMargin = rootView.findViewById(R.id.bottom_margin);
      if (bottomMargin == null) {
        break missingId;
      }

      missingId = "image";
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "onlineErrorBtnRetry";
      Button onlineErrorBtnRetry = rootView.findViewById(R.id.online_error_btn_retry);
      if (onlineErrorBtnRetry == null) {
        break missingId;
      }

      missingId = "textTipId";
      AppCompatTextView textTipId = rootView.findViewById(R.id.text_tip_id);
      if (textTipId == null) {
        break missingId;
      }

      missingId = "topMargin";
      View topMargin = rootView.findViewById(R.id.top_margin);
      if (topMargin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even after
      // every child was found.
      return new StoreOnlineErrorBinding((LinearLayoutCompat) rootView, bottomMargin, image,
          onlineErrorBtnRetry, textTipId, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
