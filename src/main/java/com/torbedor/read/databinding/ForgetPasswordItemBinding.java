/*
 * Binds the forget_password_item layout: a RelativeLayout root with an ImageView and a TextView.
 * inflate creates the tree from the resource and passes it to bind, which finds both children by
 * ID. bind then returns a holder, or throws NullPointerException naming the first child it could
 * not find. getRoot gives back the same root that was bound.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ForgetPasswordItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView forgetPasswordImageview;

  @NonNull
  public final TextView forgetPasswordTextview;

  public ForgetPasswordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forgetPasswordImageview, @NonNull TextView forgetPasswordTextview) {
    this.rootView = rootView;
    this.forgetPasswordImageview = forgetPasswordImageview;
    this.forgetPasswordTextview = forgetPasswordTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets its layout params shape the root while
    // leaving the decision to attach up to the flag below.
    View root = inflater.inflate(R.layout.forget_password_item, parent, false);
    // Attaching is done manually after inflating, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "forgetPasswordImageview";
      // findViewById searches the root and all its descendants. A view with this ID but of a
      // different class makes the cast throw ClassCastException rather than reporting a missing
      // view.
      ImageView forgetPasswordImageview =
          (ImageView) rootView.findViewById(R.id.forget_password_imageview);
      if (forgetPasswordImageview == null) {
        break missingId;
      }

      missingId = "forgetPasswordTextview";
      TextView forgetPasswordTextview =
          (TextView) rootView.findViewById(R.id.forget_password_textview);
      if (forgetPasswordTextview == null) {
        break missingId;
      }

      // The root given to bind must be the RelativeLayout from this layout, because the cast fails
      // on any other root type.
      return new ForgetPasswordItemBinding((RelativeLayout) rootView, forgetPasswordImageview,
          forgetPasswordTextview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
