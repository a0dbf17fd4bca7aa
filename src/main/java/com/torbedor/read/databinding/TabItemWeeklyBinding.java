/*
 * Binds the tab_item_weekly layout, whose root is a single TextView carrying the platform id
 * android.R.id.text1. inflate loads it, optionally attaches it to a parent, and bind checks that
 * the id is present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TabItemWeeklyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public TabItemWeeklyBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemWeeklyBinding bind(@NonNull View rootView) {
    // A TextView is not a ViewGroup, so findViewById can only return the root itself. Once bind
    // succeeds, text1 and rootView are therefore the same object.
    TextView text1 = (TextView) rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    // A root that is a ViewGroup holding a text1 child passes the lookup but fails this cast with
    // ClassCastException.
    return new TabItemWeeklyBinding((TextView) rootView, text1);
  }
}
