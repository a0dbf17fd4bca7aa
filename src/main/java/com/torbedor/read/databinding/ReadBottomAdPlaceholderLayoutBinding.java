/*
 * Wraps a layout whose views are inflated straight into a caller-supplied parent and exposes its
 * single image view. inflate adds the layout's views to the parent, then bind looks the image up
 * inside that parent, so the binding's root is the parent itself rather than a newly created view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadBottomAdPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView readBottomAdPlaceholderImg;

  public ReadBottomAdPlaceholderLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView readBottomAdPlaceholderImg) {
    this.rootView = rootView;
    this.readBottomAdPlaceholderImg = readBottomAdPlaceholderImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomAdPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout's views to parent; the return value is
    // ignored and parent serves as the root handed to bind.
    inflater.inflate(R.layout.read_bottom_ad_placeholder_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadBottomAdPlaceholderLayoutBinding bind(@NonNull View rootView) {
    View view = rootView.findViewById(R.id.read_bottom_ad_placeholder_img);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("readBottomAdPlaceholderImg"));
    }
    AppCompatImageView readBottomAdPlaceholderImg = (AppCompatImageView) view;
    return new ReadBottomAdPlaceholderLayoutBinding(rootView, readBottomAdPlaceholderImg);
  }
}
