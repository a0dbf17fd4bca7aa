/*
 * Binds the views of the btn_layout_activity_view layout, one image view and two text views, to
 * typed fields. inflate adds the layout's views straight into the parent it is given and then
 * passes that parent to bind, so the parent becomes the binding's root. bind looks each view up by
 * id in a fixed order and builds the binding only when all three are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BtnLayoutActivityViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind, and not a view
   * created by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView rechargeFirstText;

  @NonNull
  public final AppCompatTextView rechargeNameText;

  public BtnLayoutActivityViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView rechargeFirstText,
      @NonNull AppCompatTextView rechargeNameText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.rechargeFirstText = rechargeFirstText;
    this.rechargeNameText = rechargeNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnLayoutActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here by
    // name; without this check, bind(null) would fail on its first findViewById call instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to it and returns
    // parent, which is why bind searches parent.
    inflater.inflate(R.layout.btn_layout_activity_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtnLayoutActivityViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivFirst";
      AppCompatImageView firstImage = rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      missingId = "tvRecharegeFirst";
      AppCompatTextView rechargeFirstText = rootView.findViewById(R.id.tv_recharege_first);
      if (rechargeFirstText == null) {
        break missingId;
      }

      missingId = "tvRecharegeName";
      AppCompatTextView rechargeNameText = rootView.findViewById(R.id.tv_recharege_name);
      if (rechargeNameText == null) {
        break missingId;
      }

      return new BtnLayoutActivityViewBinding(rootView, firstImage, rechargeFirstText,
          rechargeNameText);
    }
    // Reached only through a break. For example, if iv_first exists but tv_recharege_first does
    // not, the message ends in tvRecharegeFirst and the third lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
