/*
 * Binds the welfare_item_layout resource: a FrameLayout root holding a content LinearLayout, two
 * text views, an image and a tag text view. The inflate overloads build the tree and defer to
 * bind. bind finds the five children by ID in field order and returns a binding only when none is
 * missing. A missing child stops the search and is named in a NullPointerException.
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

public final class WelfareItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Uses the same head_tv_1 ID as WelfareItemHeadLayoutBinding, so both bindings expose a headTv1
   * field, each taken from its own tree.
   */
  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tag;

  public WelfareItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView headTv1, @NonNull TextView headTv2, @NonNull ImageView iv,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.content = content;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
    this.iv = iv;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps parent-based layout
    // parameters, while the caller's flag decides whether to attach.
    View root = inflater.inflate(R.layout.welfare_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing one can be reported.
    int id;
    String missingId;
    // Lookups search the whole subtree under rootView, so each child may sit at any depth. They
    // run in the order content, headTv1, headTv2, iv, tag.
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      missingId = "headTv1";
      TextView headTv1 = rootView.findViewById(id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      missingId = "headTv2";
      TextView headTv2 = rootView.findViewById(id);
      if (headTv2 == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tag;
      missingId = "tag";
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WelfareItemLayoutBinding((FrameLayout) rootView, content, headTv1, headTv2, iv,
          tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
