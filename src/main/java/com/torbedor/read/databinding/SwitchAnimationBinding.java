/*
 * Binds the switch_animation layout, a FrameLayout root with one required TextView. inflate loads
 * it and optionally attaches it to a parent, and bind finds the text view and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SwitchAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  public SwitchAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.switch_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAnimationBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; a missing view throws straight away,
    // and a non-TextView throws ClassCastException.
    TextView scrollHItem = (TextView) rootView.findViewById(R.id.scroll_h_item);
    if (scrollHItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("scrollHItem"));
    }

    // Fails with ClassCastException unless the root is a FrameLayout.
    return new SwitchAnimationBinding((FrameLayout) rootView, scrollHItem);
  }
}
