/*
 * Gives typed access to the views of the fragment_subscribe_v2_item_change_plan layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds six views by id
 * under that root and hands them, with the root, to the constructor. bind can also be called
 * directly on a tree inflated elsewhere. All fields are final, so a binding always refers to the
 * views it was built with, and getRoot returns the same root given to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemChangePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  @NonNull
  public final Layer layer;

  @NonNull
  public final AppCompatTextView mbtnAction;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvLabelChange;

  public FragmentSubscribeV2ItemChangePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull Layer layer,
      @NonNull AppCompatTextView mbtnAction, @NonNull AppCompatTextView tvDescCoin,
      @NonNull AppCompatTextView tvDescIvoucher, @NonNull AppCompatTextView tvLabelChange) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.layer = layer;
    this.mbtnAction = mbtnAction;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvLabelChange = tvLabelChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the layout's own root rather than the
    // parent, and that root is what bind needs; parent only supplies layout params here. Attaching
    // is done by hand below, and attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_change_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // Any break jumps past the return to the throw, with missingId still naming the view that was
    // not found; lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_bundle;
      missingId = "ivBundle";
      AppCompatImageView ivBundle = rootView.findViewById(id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.layer;
      missingId = "layer";
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.mbtn_action;
      missingId = "mbtnAction";
      AppCompatTextView mbtnAction = rootView.findViewById(id);
      if (mbtnAction == null) {
        break missingId;
      }

      id = R.id.tv_desc_coin;
      missingId = "tvDescCoin";
      AppCompatTextView tvDescCoin = rootView.findViewById(id);
      if (tvDescCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_ivoucher;
      missingId = "tvDescIvoucher";
      AppCompatTextView tvDescIvoucher = rootView.findViewById(id);
      if (tvDescIvoucher == null) {
        break missingId;
      }

      id = R.id.tv_label_change;
      missingId = "tvLabelChange";
      AppCompatTextView tvLabelChange = rootView.findViewById(id);
      if (tvLabelChange == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSubscribeV2ItemChangePlanBinding((ConstraintLayout) rootView, ivBundle,
          layer, mbtnAction, tvDescCoin, tvDescIvoucher, tvLabelChange);
    }
    // The message carries the field name, not the numeric id: a tree without tv_desc_coin yields
    // "Missing required view with ID: tvDescCoin".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
