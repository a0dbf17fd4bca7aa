/*
 * Binds the new_sign_gift_item layout, keeping its RelativeLayout root and seven child views,
 * among them a ShapeableImageView, as typed final fields. inflate creates the view tree from the
 * layout resource, attaches it when asked, and passes the root to bind. bind queries the children
 * by id one after another and constructs the binding only after every lookup succeeds; the first
 * absent id ends the lookups with a NullPointerException carrying that field's name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final RelativeLayout layoutSigninItem;

  @NonNull
  public final FrameLayout signinItemMidLayout;

  @NonNull
  public final TextView tvSignItemState;

  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final ShapeableImageView tvSigninItemMidImage;

  @NonNull
  public final TextView tvSigninItemMidNumber;

  public NewSignGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimate,
      @NonNull RelativeLayout layoutSigninItem, @NonNull FrameLayout signinItemMidLayout,
      @NonNull TextView tvSignItemState, @NonNull TextView tvSigninItemDay,
      @NonNull ShapeableImageView tvSigninItemMidImage, @NonNull TextView tvSigninItemMidNumber) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.layoutSigninItem = layoutSigninItem;
    this.signinItemMidLayout = signinItemMidLayout;
    this.tvSignItemState = tvSignItemState;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemMidImage = tvSigninItemMidImage;
    this.tvSigninItemMidNumber = tvSigninItemMidNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, since attaching through the inflater would make it return the
    // parent; addView below does the attaching, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.new_sign_gift_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignGiftItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first child view that is not found, naming it in the exception.
    String missingId;
    missing: {
      // Each name is stored before its lookup, so if, say, signin_item_mid_layout is missing, the
      // exception names signinItemMidLayout and the four later lookups are skipped.
      missingId = "ivAnimate";
      ImageView ivAnimate = rootView.findViewById(R.id.iv_animate);
      if (ivAnimate == null) {
        break missing;
      }

      missingId = "layoutSigninItem";
      RelativeLayout layoutSigninItem = rootView.findViewById(R.id.layout_signin_item);
      if (layoutSigninItem == null) {
        break missing;
      }

      missingId = "signinItemMidLayout";
      FrameLayout signinItemMidLayout = rootView.findViewById(R.id.signin_item_mid_layout);
      if (signinItemMidLayout == null) {
        break missing;
      }

      missingId = "tvSignItemState";
      TextView tvSignItemState = rootView.findViewById(R.id.tv_sign_item_state);
      if (tvSignItemState == null) {
        break missing;
      }

      missingId = "tvSigninItemDay";
      TextView tvSigninItemDay = rootView.findViewById(R.id.tv_signin_item_day);
      if (tvSigninItemDay == null) {
        break missing;
      }

      missingId = "tvSigninItemMidImage";
      // Declared as ShapeableImageView, so the view with this id must be that type or a subclass
      // for the binding to be built.
      ShapeableImageView tvSigninItemMidImage = rootView.findViewById(R.id.tv_signin_item_mid_image);
      if (tvSigninItemMidImage == null) {
        break missing;
      }

      missingId = "tvSigninItemMidNumber";
      TextView tvSigninItemMidNumber = rootView.findViewById(R.id.tv_signin_item_mid_number);
      if (tvSigninItemMidNumber == null) {
        break missing;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException even when all seven children exist.
      return new NewSignGiftItemBinding((RelativeLayout) rootView, ivAnimate, layoutSigninItem,
          signinItemMidLayout, tvSignItemState, tvSigninItemDay, tvSigninItemMidImage,
          tvSigninItemMidNumber);
    }
    // Only reachable by a break from the block above, since a full match returns early.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
