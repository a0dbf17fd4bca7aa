/*
 * Binds the page load footer layout, whose root is a LinearLayoutCompat holding a plain View, a
 * retry Button and an AppCompatTextView for a tip. The inflate overloads build the tree,
 * optionally attach it to a parent, and pass the root to bind. bind resolves the three children by
 * ID and returns a holder whose fields are fixed after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class Page3LoadFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View finishView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AppCompatTextView tipText;

  public Page3LoadFooterBinding(@NonNull LinearLayoutCompat rootView, @NonNull View finishView,
      @NonNull Button retryButton, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.retryButton = retryButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page3_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page3LoadFooterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "finishViewId";
      // With a View target the lookup needs no narrowing, so a view of any type carrying this ID
      // is accepted.
      View finishView = rootView.findViewById(R.id.finish_view_id);
      if (finishView == null) {
        break missingId;
      }

      missingId = "retryBtn";
      Button retryButton = rootView.findViewById(R.id.retry_btn);
      if (retryButton == null) {
        break missingId;
      }

      missingId = "textTipId";
      AppCompatTextView tipText = rootView.findViewById(R.id.text_tip_id);
      if (tipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a LinearLayoutCompat.
      return new Page3LoadFooterBinding((LinearLayoutCompat) rootView, finishView, retryButton,
          tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
