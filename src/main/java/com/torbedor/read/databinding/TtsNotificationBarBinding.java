/*
 * Binds the tts_notification_bar layout: a RelativeLayout root holding exit and play image
 * buttons, a cover image, a button container and two text views. inflate produces the view tree
 * and passes it to bind. bind resolves the six children by resource ID in order and returns a
 * binding only when each is present; otherwise it throws with the first missing one's name. The
 * fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TtsNotificationBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotificationExit;

  @NonNull
  public final ImageButton btnNotificationPlay;

  @NonNull
  public final ImageView imgNotificationCover;

  @NonNull
  public final LinearLayout layoutNotificationBtn;

  @NonNull
  public final TextView texNotificationMsg;

  @NonNull
  public final TextView texNotificationTitile;

  /**
   * Takes the views as given; bind is the path that checks each one for null before calling this.
   */
  public TtsNotificationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotificationExit, @NonNull ImageButton btnNotificationPlay,
      @NonNull ImageView imgNotificationCover, @NonNull LinearLayout layoutNotificationBtn,
      @NonNull TextView texNotificationMsg, @NonNull TextView texNotificationTitile) {
    this.rootView = rootView;
    this.btnNotificationExit = btnNotificationExit;
    this.btnNotificationPlay = btnNotificationPlay;
    this.imgNotificationCover = imgNotificationCover;
    this.layoutNotificationBtn = layoutNotificationBtn;
    this.texNotificationMsg = texNotificationMsg;
    this.texNotificationTitile = texNotificationTitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, so the method returns a binding for
    // this root even when it is attached.
    View root = inflater.inflate(R.layout.tts_notification_bar, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsNotificationBarBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      // Lookups run in this order, so if several IDs are absent, only the first (starting with
      // btn_notification_exit) is named in the exception.
      ImageButton btnNotificationExit = rootView.findViewById(R.id.btn_notification_exit);
      if (btnNotificationExit == null) {
        missingId = "btnNotificationExit";
        break missingId;
      }

      ImageButton btnNotificationPlay = rootView.findViewById(R.id.btn_notification_play);
      if (btnNotificationPlay == null) {
        missingId = "btnNotificationPlay";
        break missingId;
      }

      ImageView imgNotificationCover = rootView.findViewById(R.id.img_notification_cover);
      if (imgNotificationCover == null) {
        missingId = "imgNotificationCover";
        break missingId;
      }

      LinearLayout layoutNotificationBtn = rootView.findViewById(R.id.layout_notification_btn);
      if (layoutNotificationBtn == null) {
        missingId = "layoutNotificationBtn";
        break missingId;
      }

      TextView texNotificationMsg = rootView.findViewById(R.id.tex_notification_msg);
      if (texNotificationMsg == null) {
        missingId = "texNotificationMsg";
        break missingId;
      }

      TextView texNotificationTitile = rootView.findViewById(R.id.tex_notification_titile);
      if (texNotificationTitile == null) {
        missingId = "texNotificationTitile";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new TtsNotificationBarBinding((RelativeLayout) rootView, btnNotificationExit,
          btnNotificationPlay, imgNotificationCover, layoutNotificationBtn, texNotificationMsg,
          texNotificationTitile);
    }
    // missingId is always assigned here, because the only ways to leave the block without
    // returning are the breaks that set it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
