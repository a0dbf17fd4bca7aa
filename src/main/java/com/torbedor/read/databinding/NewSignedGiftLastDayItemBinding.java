/*
 * Holds typed references to seven child views of R.layout.new_signed_gift_last_day_item and to its
 * RelativeLayout root. Callers get a binding from inflate, which inflates the layout and delegates
 * to bind, or from bind on an existing view. bind searches the ids in field order and throws at
 * the first absent one. Otherwise it passes every found view to the constructor, which only stores
 * them.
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

public final class NewSignedGiftLastDayItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final RelativeLayout layoutSigninItem;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvSignItemState;

  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final TextView tvSigninItemMidNumber;

  @NonNull
  public final TextView tvSigninLastDayTriple;

  public NewSignedGiftLastDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimate, @NonNull RelativeLayout layoutSigninItem,
      @NonNull LinearLayout layoutText, @NonNull TextView tvSignItemState,
      @NonNull TextView tvSigninItemDay, @NonNull TextView tvSigninItemMidNumber,
      @NonNull TextView tvSigninLastDayTriple) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.layoutSigninItem = layoutSigninItem;
    this.layoutText = layoutText;
    this.tvSignItemState = tvSignItemState;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemMidNumber = tvSigninItemMidNumber;
    this.tvSigninLastDayTriple = tvSigninLastDayTriple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind; the parent still supplies layout params and is added to by hand below, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.new_signed_gift_last_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // On the first failed lookup, missingView gets that field's name and control jumps past the
    // return to the throw; with all seven views found the block returns, so the throw is reached
    // only after a miss. If R.id.layout_text and R.id.tv_signin_item_day were both absent, only
    // layoutText would be reported, because it is checked earlier.
    missingId: {
      id = R.id.iv_animate;
      ImageView ivAnimate = rootView.findViewById(id);
      if (ivAnimate == null) {
        missingView = "ivAnimate";
        break missingId;
      }

      id = R.id.layout_signin_item;
      RelativeLayout layoutSigninItem = rootView.findViewById(id);
      if (layoutSigninItem == null) {
        missingView = "layoutSigninItem";
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        missingView = "layoutText";
        break missingId;
      }

      id = R.id.tv_sign_item_state;
      TextView tvSignItemState = rootView.findViewById(id);
      if (tvSignItemState == null) {
        missingView = "tvSignItemState";
        break missingId;
      }

      id = R.id.tv_signin_item_day;
      TextView tvSigninItemDay = rootView.findViewById(id);
      if (tvSigninItemDay == null) {
        missingView = "tvSigninItemDay";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number;
      TextView tvSigninItemMidNumber = rootView.findViewById(id);
      if (tvSigninItemMidNumber == null) {
        missingView = "tvSigninItemMidNumber";
        break missingId;
      }

      id = R.id.tv_signin_last_day_triple;
      TextView tvSigninLastDayTriple = rootView.findViewById(id);
      if (tvSigninLastDayTriple == null) {
        missingView = "tvSigninLastDayTriple";
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new NewSignedGiftLastDayItemBinding((RelativeLayout) rootView, ivAnimate,
          layoutSigninItem, layoutText, tvSignItemState, tvSigninItemDay, tvSigninItemMidNumber,
          tvSigninLastDayTriple);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
