/*
 * Binds the dialog_vip_subscribe_succ layout to typed fields: an image view, an inner
 * LinearLayout, a FrameLayout and three text views beneath a LinearLayout root. inflate creates
 * the tree and passes its root to bind. bind finds all six children before constructing the
 * object, and otherwise throws with the first missing name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipSubscribeSuccBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBtn;

  /**
   * This field is typed FrameLayout, so the view under R.id.tv_renew_title must be a FrameLayout
   * or a subclass of it, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tvRenewTitle;

  @NonNull
  public final TextView vipInvalidContent;

  @NonNull
  public final TextView vipSubscrieSuccText;

  public DialogVipSubscribeSuccBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layout, @NonNull TextView tvBtn,
      @NonNull FrameLayout tvRenewTitle, @NonNull TextView vipInvalidContent,
      @NonNull TextView vipSubscrieSuccText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvBtn = tvBtn;
    this.tvRenewTitle = tvRenewTitle;
    this.vipInvalidContent = vipInvalidContent;
    this.vipSubscrieSuccText = vipSubscrieSuccText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent; inflation
   * itself never attaches the root.
   */
  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    // The checks break to the throw at the first null, so a returned binding always holds all six
    // views.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvRenewTitle";
      FrameLayout tvRenewTitle = rootView.findViewById(R.id.tv_renew_title);
      if (tvRenewTitle == null) {
        break missingId;
      }

      missingId = "vipInvalidContent";
      TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
      if (vipInvalidContent == null) {
        break missingId;
      }

      missingId = "vipSubscrieSuccText";
      TextView vipSubscrieSuccText = rootView.findViewById(R.id.vip_subscrie_succ_text);
      if (vipSubscrieSuccText == null) {
        break missingId;
      }

      // Once every lookup passes, the only remaining failure point is the cast of the root to
      // LinearLayout.
      return new DialogVipSubscribeSuccBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
          tvRenewTitle, vipInvalidContent, vipSubscrieSuccText);
    }
    // Example: if vip_subscrie_succ_text is the only absent id, the five earlier lookups succeed
    // and the message ends with vipSubscrieSuccText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
