/*
 * Gives typed access to the views of the signin_not_layout resource, whose root is a LinearLayout.
 * Both inflate overloads build the tree and pass it to bind, which finds five required children by
 * ID and then builds the holder. If a child is absent, bind throws and names it. The constructor
 * stores its arguments without checking them, so a complete instance comes only from the static
 * factories.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SigninNotLayoutBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNotCheckin;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  public SigninNotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull Button btnNotCheckin, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNotCheckin = btnNotCheckin;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params, and the call returns the
    // inflated root rather than the parent. Attaching is done separately below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.signin_not_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninNotLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break skips the constructor call and lands on the throw, with missingId holding the last
    // name set; if image_close is absent, for example, the message ends with "imageClose".
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNotCheckin";
      Button btnNotCheckin = (Button) rootView.findViewById(R.id.btn_not_checkin);
      if (btnNotCheckin == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = (ImageView) rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      // Even when all five children are found, this cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new SigninNotLayoutBinding((LinearLayout) rootView, adLayout, btnNotCheckin, imageClose,
          layout, rewardedLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
