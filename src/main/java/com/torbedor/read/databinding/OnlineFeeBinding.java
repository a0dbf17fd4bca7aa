/*
 * Holds the five required child views of the online fee layout, among them a CustomWebView and a
 * close ImageView, under a LinearLayout root. inflate creates the tree without attaching it,
 * optionally adds it to the parent, then delegates to bind. bind resolves every child by ID in a
 * fixed order and builds the holder only when all of them are found.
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

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class OnlineFeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView orderTitle;

  public OnlineFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frame,
      @NonNull RelativeLayout topLayout, @NonNull CustomWebView webView,
      @NonNull ImageView closeButton, @NonNull TextView orderTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.topLayout = topLayout;
    this.webView = webView;
    this.closeButton = closeButton;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineFeeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so a break carries the name of the first absent
    // view; the order of lookups decides which name is reported when several are missing.
    missingId: {
      missingId = "onlineFeeFrame";
      LinearLayout frame = rootView.findViewById(R.id.online_fee_frame);
      if (frame == null) {
        break missingId;
      }

      missingId = "onlineFeeTopLayout";
      RelativeLayout topLayout = rootView.findViewById(R.id.online_fee_top_layout);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "onlineFeeWebview";
      // The generic findViewById result is narrowed to the declared type on assignment, so a view
      // with this ID of another type fails here with ClassCastException.
      CustomWebView webView = rootView.findViewById(R.id.online_fee_webview);
      if (webView == null) {
        break missingId;
      }

      missingId = "onlineFeeX";
      ImageView closeButton = rootView.findViewById(R.id.online_fee_x);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "tvOrderTitle";
      TextView orderTitle = rootView.findViewById(R.id.tv_order_title);
      if (orderTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check; it is the same object passed in, so
      // getRoot later returns it unchanged.
      return new OnlineFeeBinding((LinearLayout) rootView, frame, topLayout, webView, closeButton,
          orderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
