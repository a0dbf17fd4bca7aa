package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ViewBubbleVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bubbleVipPrice;

  public ViewBubbleVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bubbleVipPrice) {
    this.rootView = rootView;
    this.bubbleVipPrice = bubbleVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_bubble_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleVipBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvBubbleVipPrice";
      AppCompatTextView bubbleVipPrice = rootView.findViewById(R.id.tv_bubble_vip_price);
      if (bubbleVipPrice == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws a ClassCastException.
      return new ViewBubbleVipBinding((ConstraintLayout) rootView, bubbleVipPrice);
    }
    // Reachable only when R.id.tv_bubble_vip_price is absent, so the message always ends with
    // "tvBubbleVipPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
